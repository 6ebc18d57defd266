/*
 * Fills the call-history detail screen once contact data arrives, and turns list picks into call,
 * message, WhatsApp or email actions. onContactLoaded resolves a display name, sets the avatar and
 * favourite label, rebuilds one row per number, and appends those numbers to the activity's
 * detailItems. selectIndex later reads detailItems or logItems by position, so it relies on those
 * lists being filled first. Whether the screen shows a saved contact or an unsaved number from the
 * call log decides which action rows are visible and whether the call, message and WhatsApp
 * buttons are enabled.
 */
package app.listeners;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.calls.ui.BlockActionClickListener;
import clipboard.ClipboardUtils;
import utils.ContactUtils;
import app.contacts2.ContactPhotoCallback;
import model.BlockedNumberEntry;
import androidx.core.content.res.ResourcesCompat;
import ui.listeners.IndexSelectionCallback;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Takes part in two callbacks: as a ContactPhotoCallback it receives the loaded contact, and as an
 * IndexSelectionCallback it receives a picked list position, using the mode given at construction.
 */
public final class ContactDetailsLoader implements ContactPhotoCallback, IndexSelectionCallback {
    /**
     * Picks the action selectIndex runs; onContactLoaded does not read it.
     */
    public final int mode;
    public final CallHistoryDetailActivity activity;

    public ContactDetailsLoader(CallHistoryDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The index must be inside the chosen list's bounds, and the entry at that position is cast to
     * String before it is passed to the ContactUtils helper.
     */
    @Override
    public final void selectIndex(int index) {
        // Modes 2 to 4 index into detailItems; any other mode indexes into logItems.
        int action = mode;
        switch (action) {
            case 2:
                ContactUtils.placeCall(activity, (String) activity.detailItems.get(index));
                return;
            case 3:
                ContactUtils.sendMessage(activity, (String) activity.detailItems.get(index));
                return;
            case 4:
                ContactUtils.openWhatsApp(activity, (String) activity.detailItems.get(index));
                return;
            default:
                ContactUtils.sendEmail(activity, (String) activity.logItems.get(index));
        }
    }

    /**
     * The list holds BlockedNumberEntry items, one per phone number of the contact; an empty list
     * means no saved numbers and leads to the unsaved-number layout.
     */
    @Override
    public final void onContactLoaded(ArrayList arrayList, boolean isFavourite, String title, Bitmap bitmap) {
        TextView favouriteView;
        String name = null;
        Resources resources;
        int favouriteLabel;
        this.activity.isFavourite = isFavourite;
        activity.pendingTitle = title;
        // With showLogs set, the name is found by looking up incomingNumber in the phone lookup
        // table, and only the first match is read; otherwise it is fetched by contactId.
        if (activity.showLogs) {
            Uri uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(activity.incomingNumber));
            String Data[] = new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
            try (Cursor cursor = activity.getContentResolver().query(uri, Data, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // Column 2 is DISPLAY_NAME, the third entry of the projection array.
                    name = cursor.getString(2);
                }
            }
        } else {
            name = ContactUtils.getContactNameById(activity, this.activity.contactId);
        }
        // A null name means no contact matched, so the raw number is shown as the title.
        if (name == null) {
            activity.contactNameText.setText(activity.incomingNumber);
        } else {
            activity.contactNameText.setText(name);
        }
        // The avatar falls back in order: the unknown-contact icon when there is no name, then the
        // photo bitmap, then a coloured circle with an initial.
        if (name == null) {
            activity.contactView.getImageView().setImageResource(R.drawable.ic_contact_unknown);
        } else if (bitmap != null) {
            activity.contactView.setImageBitmap(bitmap);
        } else {
            // An empty but non-null name shows the letter "U" on the circle.
            if (TextUtils.isEmpty(name)) {
                CircularContactView contactV = activity.contactView;
                Resources res = activity.getResources();
                contactV.showText(ResourcesCompat.getColor(res, R.color.img_back_color, null), "U");
            } else {
                CircularContactView contactV = activity.contactView;
                if (TextUtils.isEmpty(name))
                    name = "";
                else
                    name = name.substring(0, 1).toUpperCase(Locale.getDefault());
                Resources res = activity.getResources();
                int h = ResourcesCompat.getColor(res, R.color.img_back_color, null);
                contactV.showText(h, name);
            }
            activity.contactView.setTextSize(33);
        }
        // The label offers the opposite of the current state, so a contact that is already a
        // favourite reads "remove from favourites".
        if (isFavourite) {
            favouriteView = activity.addFavouritesText;
            resources = activity.getResources();
            favouriteLabel = R.string.remove_from_favourites;
        } else {
            favouriteView = activity.addFavouritesText;
            resources = activity.getResources();
            favouriteLabel = R.string.add_to_favourites;
        }
        favouriteView.setText(resources.getString(favouriteLabel));
        LinearLayout linearLayout_contacts = activity.findViewById(R.id.layout_contacts);
        // The container is cleared first so that a repeat callback does not stack a second set of
        // number rows under the old ones.
        linearLayout_contacts.removeAllViews();
        final int size = arrayList.size();
        Log.e("@@!TAG", "size : " + size);
        Log.e("@@!TAG", "size != 0: " + (size != 0));
        Log.e("@@!TAG", "!showLogs: " + !activity.showLogs);
        // Each number shown is appended to this list, which selectIndex reads for modes 2 to 4, so
        // row order and list order match.
        ArrayList<String> numberList = activity.detailItems;
        // Numbers present means a saved contact: the actions are enabled, and the edit, share,
        // favourite and delete rows replace the add-contact and top-level block rows.
        if (size != 0) {
            activity.messageLayout.setEnabled(true);
            activity.callLayout.setEnabled(true);
            activity.whatsappLayout.setEnabled(true);
            activity.messageIcon.setColorFilter(null);
            activity.callIcon.setColorFilter(null);
            activity.whatsappIcon.setColorFilter(null);
            activity.phoneNumbersCard.setVisibility(View.VISIBLE);
            ((View) activity.addContactText.getParent()).setVisibility(View.GONE);
            ((View) activity.addToExistingText.getParent()).setVisibility(View.GONE);
            ((View) activity.shareNumberText.getParent()).setVisibility(View.VISIBLE);
            ((View) activity.editText.getParent()).setVisibility(View.VISIBLE);
            ((View) activity.addFavouritesText.getParent()).setVisibility(View.VISIBLE);
            ((View) activity.deleteContactText.getParent()).setVisibility(View.VISIBLE);
            ((View) activity.blockContactText.getParent()).setVisibility(View.GONE);
            activity.shareLayout.setVisibility(View.VISIBLE);
            for (int index = 0; index < arrayList.size(); index++) {
                BlockedNumberEntry contact = (BlockedNumberEntry) arrayList.get(index);
                numberList.add(contact.number);
                View view_number = activity.getLayoutInflater()
                        .inflate(R.layout.item_contact_details_number_email, null);
                linearLayout_contacts.addView(view_number);
                MaterialTextView contactPhoneType = view_number.findViewById(R.id.txt_contact_details_contact_type);
                TextView contactNumber = view_number.findViewById(R.id.txt_contact_details_contact_number);
                MaterialTextView contactBlock = view_number.findViewById(R.id.text_block);
                View viewDivider = view_number.findViewById(R.id.view_divider);
                // Only the last row hides its divider; with three numbers that is index 2.
                if (index == arrayList.size() - 1) {
                    viewDivider.setVisibility(View.GONE);
                }
                // Each row gets a block toggle only when blocking is available; the label and
                // colour follow the entry's blocked flag, while the listener is the same in both
                // cases.
                if (ClipboardUtils.canBlockNumbers(activity)) {
                    contactBlock.setVisibility(View.VISIBLE);
                    if (contact.blocked) {
                        contactBlock.setText(activity.getResources().getString(R.string.unblock_this_number));
                        contactBlock.setTextColor(activity.getResources().getColor(R.color.design_color, null));
                        contactBlock.setOnClickListener(new BlockActionClickListener(activity, contact, contactBlock, 1));
                    } else {
                        contactBlock.setText(activity.getResources().getString(R.string.block_this_number));
                        contactBlock.setTextColor(Color.RED);
                        contactBlock.setOnClickListener(new BlockActionClickListener(activity, contact, contactBlock, 1));
                    }
                } else {
                    contactBlock.setVisibility(View.GONE);
                }
                contactPhoneType.setText(contact.label);
                contactNumber.setText(contact.number);
                // A tap on the row calls the number, because ContactItemClickListener treats mode
                // 1 as a call; a long press is handled by CopyTextLongClickListener.
                view_number.setOnClickListener(new ContactItemClickListener(activity, contact, 1));
                view_number.setOnLongClickListener(new CopyTextLongClickListener(activity, contact, 1));
            }
        } else {
            // No saved numbers: an unsaved number from the call log gets the add-contact rows, a
            // top-level block toggle and a single "Mobile" row with incomingNumber.
            if (activity.showLogs) {
                activity.phoneNumbersCard.setVisibility(View.GONE);
                ((View) activity.addContactText.getParent()).setVisibility(View.VISIBLE);
                ((View) activity.addToExistingText.getParent()).setVisibility(View.VISIBLE);
                ((View) activity.shareNumberText.getParent()).setVisibility(View.GONE);
                ((View) activity.editText.getParent()).setVisibility(View.GONE);
                ((View) activity.addFavouritesText.getParent()).setVisibility(View.GONE);
                ((View) activity.deleteContactText.getParent()).setVisibility(View.GONE);
                if (ClipboardUtils.canBlockNumbers(activity)) {
                    ((View) activity.blockContactText.getParent()).setVisibility(View.VISIBLE);
                    // The block label here is chosen by asking ContactUtils whether incomingNumber
                    // is currently blocked, because there is no BlockedNumberEntry to read.
                    if (ContactUtils.isBlocked(activity, activity.incomingNumber)) {
                        activity.blockContactText.setText(activity.getResources().getString(R.string.unblock_this_number));
                        activity.blockContactText.setTextColor(activity.getResources().getColor(R.color.design_color, null));
                    } else {
                        activity.blockContactText.setText(activity.getResources().getString(R.string.block_this_number));
                        activity.blockContactText.setTextColor(Color.RED);
                    }
                } else {
                    ((View) activity.blockContactText.getParent()).setVisibility(View.GONE);
                }
                // A null number is left out of the list, so the action buttons may end up disabled
                // below.
                if (activity.incomingNumber != null) {
                    numberList.add(activity.incomingNumber);
                }
                activity.shareLayout.setVisibility(View.GONE);
                View view_number = activity.getLayoutInflater()
                        .inflate(R.layout.item_contact_details_number_email, null);
                linearLayout_contacts.addView(view_number);
                View divider_view = view_number.findViewById(R.id.view_divider);
                MaterialTextView contactBlock = view_number.findViewById(R.id.text_block);
                contactBlock.setVisibility(View.GONE);
                divider_view.setVisibility(View.GONE);
                ((MaterialTextView) view_number
                        .findViewById(R.id.txt_contact_details_contact_type)).setText("Mobile");
                ((MaterialTextView) view_number.findViewById(R.id.txt_contact_details_contact_number))
                        .setText(activity.incomingNumber);
                // Long-pressing this row copies incomingNumber, because CopyLongClickListener
                // copies the number in every mode except 0.
                view_number.setOnClickListener(new HistoryClickListener(activity,15));
                view_number.setOnLongClickListener(new CopyLongClickListener(activity,1));
                // The early return keeps the actions enabled; if detailItems is still empty,
                // control falls through to the disabling block below.
                if (numberList.size() != 0) {
                    activity.messageLayout.setEnabled(true);
                    activity.callLayout.setEnabled(true);
                    activity.whatsappLayout.setEnabled(true);
                    activity.messageIcon.setColorFilter(null);
                    activity.callIcon.setColorFilter(null);
                    activity.whatsappIcon.setColorFilter(null);
                    return;
                }
            }
            // Reached when there are no numbers and either showLogs is off or no number could be
            // added; the three actions are disabled and their icons greyed.
            activity.messageLayout.setEnabled(false);
            activity.callLayout.setEnabled(false);
            activity.whatsappLayout.setEnabled(false);
            activity.messageIcon.setColorFilter(
                    activity.getResources().getColor(R.color.disabled_gray, null));
            activity.callIcon.setColorFilter(
                    activity.getResources().getColor(R.color.disabled_gray, null));
            activity.whatsappIcon.setColorFilter(
                    activity.getResources().getColor(R.color.disabled_gray, null));
        }
    }

}
