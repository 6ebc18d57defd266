/*
 * Shows the details of one contact or call-log entry. onCreate reads phone_number, show_logs and
 * title from the launching Intent, shows or hides the call-log card, and gives each action view a
 * HistoryClickListener with its own index. Each onResume checks ClipboardUtils.hasPermission,
 * resolves lookupId and rebuilds the call-log rows from the serialized CallHistoryItem. It then
 * starts two loads keyed by lookupId: ContactDetailLoader.loadDetails with ContactDetailsLoader 0,
 * and a one-item RxJava chain that pairs ContactDataReader with ContactDetailsLoader 1, running on
 * the io scheduler and delivering on the main thread.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import utils.ContactUtils;

import app.contacts2.ContactDataReader;
import app.contacts2.ContactDetailLoader;
import app.contacts2.ContactsSubscriber;

import clipboard.ClipboardUtils;

import java.util.ArrayList;

import app.listeners.HeaderShrinkListener;
import app.listeners.ContactDetailsLoader;
import app.listeners.CopyLongClickListener;
import app.listeners.HistoryClickListener;
import app.listeners.HistoryTouchListener;

import model.CallEntry;
import model.CallHistoryItem;

import app.contacts.PermissionPresenter;

import app.dialog.DimensUtils;

public class CallHistoryDetailActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public MaterialTextView screenTitle;
    public CircularContactView contactView;
    public MaterialCardView logsCard;
    public MaterialCardView phoneNumbersCard;
    public MaterialCardView emailsCard;
    public MaterialTextView editText;
    public MaterialTextView contactNameText;
    public MaterialTextView addContactText;
    public MaterialTextView shareNumberText;
    public MaterialTextView addToExistingText;
    public MaterialTextView addFavouritesText;
    public MaterialTextView deleteContactText;
    public MaterialTextView blockContactText;
    public LinearLayout whatsappLayout;
    public LinearLayout callLayout;
    public LinearLayout messageLayout;
    public LinearLayout shareLayout;
    public LinearLayout emailLayout;
    /**
     * The id both detail loads use; onResume sets it from contactId or from a lookup by phone
     * number.
     */
    public String lookupId;
    public String incomingNumber;
    /**
     * Read from the contact_id extra only when logs are hidden; in log mode onResume overwrites it
     * with the looked-up id.
     */
    public String contactId;
    /**
     * Taken from the show_logs extra; it decides the log card's visibility, how lookupId is found
     * and whether log rows are built.
     */
    public boolean showLogs;
    public AppBarLayout appBar;
    /**
     * A raw ArrayList; onResume clears it and logItems at the start of every pass.
     */
    public final ArrayList detailItems = new ArrayList<>();
    public AppCompatImageView whatsappIcon;
    public AppCompatImageView messageIcon;
    public final ArrayList logItems = new ArrayList<>();
    public AppCompatImageView callIcon;
    public boolean isFavourite;
    public AppCompatImageView emailIcon;
    public String pendingTitle;
    /**
     * The index 0 passed to several listeners, such as the back-area touch listener and the
     * add-to-existing click listener.
     */
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_call_history_detail);

        appBar = findViewById(R.id.appBarLayout);
        backLayout = findViewById(R.id.back_layout);
        screenTitle = findViewById(R.id.tv_title);
        contactView = findViewById(R.id.img_contact_details_contact);
        messageLayout = findViewById(R.id.loutMessage);
        shareLayout = findViewById(R.id.lnrShareNumber);
        callLayout = findViewById(R.id.loutCall);
        whatsappLayout = findViewById(R.id.loutWhatsapp);
        emailLayout = findViewById(R.id.loutEmail);
        messageIcon = findViewById(R.id.ic_contact_details_message);
        callIcon = findViewById(R.id.ic_contact_details_call);
        whatsappIcon = findViewById(R.id.ic_contact_details_whatsapp);
        emailIcon = findViewById(R.id.ic_contact_details_email);
        logsCard = findViewById(R.id.card_list_call_logs);
        phoneNumbersCard = findViewById(R.id.card_list_phone_numbers);
        emailsCard = findViewById(R.id.card_list_emails);
        editText = findViewById(R.id.text_edit_contact);
        contactNameText = findViewById(R.id.txt_contact_details_contact_name);
        addContactText = findViewById(R.id.txt_contact_details_add_contact);
        shareNumberText = findViewById(R.id.txt_contact_details_share_number);
        addToExistingText = findViewById(R.id.txt_contact_details_add_contact_to_existing);
        addFavouritesText = findViewById(R.id.txt_option_add_favourites);
        deleteContactText = findViewById(R.id.txt_option_delete_contact);
        blockContactText = findViewById(R.id.txt_option_block_contact);
        incomingNumber = getIntent().getStringExtra("phone_number");
        showLogs = getIntent().getBooleanExtra("show_logs", false);

        // In log mode the card stays visible and the contact is found later from the phone number;
        // otherwise the contact_id extra supplies the id.
        if (showLogs) {
            logsCard.setVisibility(View.VISIBLE);
        } else {
            logsCard.setVisibility(View.GONE);
            contactId = getIntent().getStringExtra("contact_id");
            // The cast needs the card's parent to be a LinearLayout. With the log card gone, the
            // numbers card gets 8dp side margins, a 5dp top margin and 0 at the bottom, each
            // converted to pixels by DimensUtils.dpToPx.
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) phoneNumbersCard.getLayoutParams();
            layoutParams.setMargins(DimensUtils.dpToPx(8), DimensUtils.dpToPx(5), DimensUtils.dpToPx(8), 0);
            phoneNumbersCard.setLayoutParams(layoutParams);
        }

        screenTitle.setText(getIntent().getStringExtra("title"));

        // The avatar text size is set first so that the size read two lines down is the enlarged
        // one; HeaderShrinkListener receives both sizes as measured at this point.
        contactView.setTextSize(33.0f);
        float nameTextSize = contactNameText.getTextSize();
        float avatarTextSize = contactView.getTextView().getTextSize();
        appBar.addOnOffsetChangedListener(new HeaderShrinkListener(this, nameTextSize, avatarTextSize));

        // Across the action views, click indices 0 to 11 are each used exactly once, so each view
        // has its own HistoryClickListener case; the touch listeners use 0 for back and 1 for
        // edit.
        backLayout.setOnTouchListener(new HistoryTouchListener(this, defaultValue));
        backLayout.setOnClickListener(new HistoryClickListener(this, 5));
        editText.setOnTouchListener(new HistoryTouchListener(this, 1));
        editText.setOnClickListener(new HistoryClickListener(this, 6));
        contactNameText.setOnLongClickListener(new CopyLongClickListener(this, defaultValue));
        messageLayout.setOnClickListener(new HistoryClickListener(this, 7));
        callLayout.setOnClickListener(new HistoryClickListener(this, 8));
        whatsappLayout.setOnClickListener(new HistoryClickListener(this, 9));
        emailLayout.setOnClickListener(new HistoryClickListener(this, 10));
        addContactText.setOnClickListener(new HistoryClickListener(this, 11));
        addToExistingText.setOnClickListener(new HistoryClickListener(this, defaultValue));
        shareNumberText.setOnClickListener(new HistoryClickListener(this, 1));
        addFavouritesText.setOnClickListener(new HistoryClickListener(this, 2));
        deleteContactText.setOnClickListener(new HistoryClickListener(this, 3));
        blockContactText.setOnClickListener(new HistoryClickListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without the permission, the screen opens PermissionActivity, finishes and returns before
        // touching any list or loader.
        if (!ClipboardUtils.hasPermission(this)) {
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
            return;
        }
        // Cleared on every resume so that returning to the screen does not keep entries from the
        // previous pass.
        detailItems.clear();
        logItems.clear();
        if (showLogs) {
            // Finds the contact id for the phone number taken from the Intent; both loads below
            // are keyed by it.
            lookupId = ContactUtils.findContactId(this, incomingNumber);
            // The contact's own actions (favourite, edit, delete) act on this id too.
            contactId = lookupId;
        } else {
            // Outside log mode, the id comes directly from the contact_id extra read in onCreate.
            lookupId = contactId;
        }

        if (showLogs) {
            LinearLayout logsLayout = findViewById(R.id.layout_logs);
            // Old rows are removed first, because onResume runs on every return to the screen and
            // would otherwise add a second set of rows.
            logsLayout.removeAllViews();
            // Log mode requires the Intent extras to hold a CallHistoryItem under the key contact;
            // its calls list produces one inflated row per entry.
            ArrayList calls = ((CallHistoryItem) getIntent().getExtras().getSerializable("contact")).calls;
            for (int i = 0; i < calls.size(); i++) {
                CallEntry call = (CallEntry) calls.get(i);
                // Inflated with a null parent and then added, so each row becomes its own child of
                // logsLayout.
                View row = getLayoutInflater().inflate(R.layout.item_contact_details_call_log, null);
                logsLayout.addView(row);
                View divider = row.findViewById(R.id.view_divider);
                MaterialTextView dateText = row.findViewById(R.id.call_date);
                dateText.setText(ContactUtils.formatDate(call.date));
                MaterialTextView typeText = row.findViewById(R.id.call_type);
                // Maps CallLog.Calls type constants to labels; any other type, such as voicemail,
                // shows plain "Call".
                if (call.type == CallLog.Calls.OUTGOING_TYPE) {
                    typeText.setText("Outgoing Call");
                } else if (call.type == CallLog.Calls.INCOMING_TYPE) {
                    typeText.setText("Incoming Call");
                } else if (call.type == CallLog.Calls.MISSED_TYPE) {
                    typeText.setText("Missed Call");
                } else if (call.type == CallLog.Calls.REJECTED_TYPE) {
                    typeText.setText("Rejected Call");
                } else if (call.type == CallLog.Calls.BLOCKED_TYPE) {
                    typeText.setText("Blocked Call");
                } else {
                    typeText.setText("Call");
                }
                ((MaterialTextView) row.findViewById(R.id.call_duration)).setText(call.duration);
                // Only the last row hides its divider; with 3 calls, the row at i == 2 does.
                if (i == calls.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
            }
        }

        // First load: ContactDetailLoader reads the details for lookupId and is given
        // ContactDetailsLoader 0.
        ContactDetailLoader contactDetailLoader = new ContactDetailLoader(this, lookupId);
        contactDetailLoader.loadDetails(new ContactDetailsLoader(this, defaultValue));

        ContactDataReader contactDataReader = new ContactDataReader(this, lookupId, 1);
        ContactDetailsLoader contactDetailsLoader = new ContactDetailsLoader(this, 1);
        // Second load: the presenter wraps ContactDataReader, and the chain's ContactsSubscriber
        // pairs that reader with ContactDetailsLoader 1 on the main thread.
        PermissionPresenter permissionPresenter = new PermissionPresenter(7, contactDataReader);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // Integer.MAX_VALUE always passes the positive check, so only Flowable.bufferSize() can
        // fail on these two lines.
        app.util.Preconditions.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
        app.util.Preconditions.checkPositive(bufferSize, "bufferSize");

        // Run the task in the background and deliver the result on the main thread
        io.reactivex.Flowable.just("").flatMap(permissionPresenter).subscribeOn(
                io.reactivex.schedulers.Schedulers.io()).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ContactsSubscriber(contactDataReader, 5, contactDetailsLoader));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed() has finished the activity, so these exit animations
        // replace the default closing transition.
        overridePendingTransition(R.anim.exit_left_to_right, R.anim.exit_right_to_left);
    }
}
