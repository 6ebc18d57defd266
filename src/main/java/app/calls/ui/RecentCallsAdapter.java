/*
 * Binds grouped call-log entries to swipeable rows. Each item is a call-history group whose first
 * call entry decides the row's icon, name colour and time, while the group size adds a count to
 * the name. Rows carry three click listeners that differ only by mode, and an optional show-all
 * footer appears on the last row.
 */
package app.calls.ui;

import android.app.Activity;
import android.graphics.Color;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.res.ResourcesCompat;

import app.call.DispatchClickListener;
import utils.ContactUtils;
import model.CallEntry;
import model.CallHistoryItem;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import adapters.SwipeAdapter;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;
import java.util.Locale;

public final class RecentCallsAdapter extends SwipeAdapter {
    public final Activity activity;
    public final LayoutInflater inflater;
    public final boolean showFooter;
    public ArrayList items;


    public RecentCallsAdapter(Activity activity, ArrayList items, boolean showFooter) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // The list is copied, so later changes to the caller's list do not reach this adapter
        // unless a new list is set.
        this.items = new ArrayList(items);
        this.showFooter = showFooter;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = this.inflater.inflate(R.layout.recent_rv, viewGroup, false);
        return new CallHistoryViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        CallHistoryViewHolder callHistoryViewHolder = (CallHistoryViewHolder) holder;
        EmptySwipeListener emptySwipeListener = new EmptySwipeListener();
        callHistoryViewHolder.swipeLayout.swipeListeners.add(emptySwipeListener);
        // The show-all button appears only on the last row and only when the footer is enabled;
        // with 5 items that is row 4. Every other row hides it again because rows are recycled.
        if (!this.showFooter || position != this.items.size() - 1) {
            callHistoryViewHolder.showAllButton.setVisibility(View.GONE);
        } else {
            callHistoryViewHolder.showAllButton.setVisibility(View.VISIBLE);
        }
        callHistoryViewHolder.showAllButton.setOnClickListener(new DispatchClickListener(6, this));
        CallHistoryItem item = (CallHistoryItem) this.items.get(position);
        String displayName = item.name;
        // Empty and null names both become Unknown, and any Unknown name is then replaced by the
        // number, formatted for the device's country when PhoneNumberUtils can format it and left
        // raw otherwise.
        if (displayName == null || displayName.equals("")) {
            displayName = "Unknown";
        }
        if (displayName.equals("Unknown")) {
            StringBuilder sb = new StringBuilder("");
            String number = item.number;
            String formatNumber = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
            if (formatNumber != null) {
                number = formatNumber;
            }
            sb.append(number);
            displayName = sb.toString();
        }
        // Icon and colour are reset before the checks below, so a recycled row does not keep an
        // outgoing icon or a red name from another entry.
        callHistoryViewHolder.outgoingIcon.setVisibility(View.INVISIBLE);
        callHistoryViewHolder.contactName.setTextColor(ContextCompat.getColor(this.activity, R.color.dark_black));
        ArrayList calls = item.calls;
        // Needs at least one call in the group; the first call sets the look, with outgoing
        // showing the icon and missed turning the name red.
        if (((CallEntry) calls.get(0)).type == CallLog.Calls.OUTGOING_TYPE) {
            callHistoryViewHolder.outgoingIcon.setVisibility(View.VISIBLE);
        } else if (((CallEntry) calls.get(0)).type == CallLog.Calls.MISSED_TYPE) {
            callHistoryViewHolder.contactName.setTextColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.simple_red, null));
        }
        // A group of 3 calls shows as Home (3) with a trailing space; a single call gets no count.
        if (calls.size() >= 2) {
            displayName = displayName + " (" + calls.size() + ") ";
        }
        callHistoryViewHolder.contactName.setText(displayName);
        String simName = item.simName;
        if (!TextUtils.isEmpty(simName)) {
            callHistoryViewHolder.infoText.setText(simName);
            // A SIM colour with zero alpha falls back to the default item colour, so a fully
            // transparent value such as 0 is never used for the text.
            int simColor = item.simColor;
            callHistoryViewHolder.infoText.setTextColor(Color.alpha(simColor) == 0 ? this.activity.getResources().getColor(R.color.item_color) : simColor);
        } else {
            callHistoryViewHolder.infoText.setText("unknown");
            callHistoryViewHolder.infoText.setTextColor(this.activity.getResources().getColor(R.color.item_color));
        }
        callHistoryViewHolder.timeText.setText(ContactUtils.formatDate(((CallEntry) calls.get(0)).date));
        // The three listeners share this adapter and holder and differ only by mode: 0 for the
        // info area, 1 for delete and 2 for the view button.
        callHistoryViewHolder.infoLayout.setOnClickListener(new CallLogClickListener(this, callHistoryViewHolder, 0));
        callHistoryViewHolder.deleteContainer.setOnClickListener(new CallLogClickListener(this, callHistoryViewHolder, 1));
        swipeManager.bindPosition(position, callHistoryViewHolder.itemView);
        callHistoryViewHolder.viewButton.setOnClickListener(new CallLogClickListener(this, callHistoryViewHolder, 2));
    }

    @Override
    public final void onDataChanged() {
    }
}
