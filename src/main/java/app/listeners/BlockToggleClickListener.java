/*
 * Blocks or unblocks the phone number of a call-history entry and relabels the toggle text to
 * offer the opposite action. The shared BlockActionClickListener supplies the entry, the
 * CallHistoryDetailActivity and the text view. The mode is fixed at construction, so one instance
 * always acts in the same direction, and a second click repeats the same action.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.calls.ui.BlockActionClickListener;
import utils.ContactUtils;
import model.BlockedNumberEntry;

/**
 * Click listener shared by two views on CallHistoryDetailActivity.
 * mode 0 = unblock: sets blocked=false, unblocks the number, shows "block" text in red.
 * other  = block: sets blocked=true, blocks the number, shows "unblock" text in the design color.
 * The {@link BlockActionClickListener} holder provides entry, activity, and view.
 */
public final class BlockToggleClickListener implements View.OnClickListener {

    public final int mode;
    public final BlockActionClickListener holder;

    public BlockToggleClickListener(BlockActionClickListener holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                BlockActionClickListener listener = this.holder;
                // The entry's in-memory flag changes before ContactUtils updates the number, so
                // the flag is already flipped if that call throws.
                BlockedNumberEntry entry = (BlockedNumberEntry) listener.item;
                entry.blocked = false;
                CallHistoryDetailActivity act = (CallHistoryDetailActivity) listener.context;
                ContactUtils.unblockNumber(act, entry.number);
                // The holder's view must be a MaterialTextView; after unblocking it shows the
                // block_this_number string in red.
                MaterialTextView tv = (MaterialTextView) listener.holder;
                tv.setText(act.getResources().getString(R.string.block_this_number));
                tv.setTextColor(Color.RED);
                break;
            }
            default: {
                BlockActionClickListener listener = this.holder;
                BlockedNumberEntry entry = (BlockedNumberEntry) listener.item;
                entry.blocked = true;
                CallHistoryDetailActivity act = (CallHistoryDetailActivity) listener.context;
                ContactUtils.blockNumber(act, entry.number);
                MaterialTextView tv = (MaterialTextView) listener.holder;
                tv.setText(act.getResources().getString(R.string.unblock_this_number));
                // Passing a null theme reads the color as defined, without resolving theme
                // attributes.
                tv.setTextColor(act.getResources().getColor(R.color.design_color, null));
                break;
            }
        }
    }
}
