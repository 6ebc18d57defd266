/*
 * Handles each short tap on the dialpad through one integer code fixed when the listener is made,
 * and each case reads and changes the shared DialpadView. Most codes append one key through
 * appendDigit. The others open the add-contact screen, place a call or recall the latest call,
 * show the copy/paste bubble, or copy or paste the number. Codes 11 to 16 map to digits 0 to 5,
 * with 16 reached through the default branch, and codes 1 to 4 map to digits 6 to 9.
 */
package app.contacts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.Locale;

import app.calls.ui.RecentCallsAdapter;
import clipboard.ClipboardUtils;
import model.CallHistoryItem;
import utils.ContactUtils;
import shape.path.ActivityViews;

public final class KeypadClickListener implements View.OnClickListener {
    /**
     * Selects the onClick case; it is set once in the constructor.
     */
    public final int action;
    public final DialpadView owner;

    public KeypadClickListener(DialpadView dialpadView, int action) {
        this.action = action;
        this.owner = dialpadView;
    }

    @Override
    public final void onClick(View view) {
        DialpadView dialpadView = this.owner;
        switch (action){
            // Name tap: the system insert-contact screen, prefilled with the number, opens only
            // when the number matched no contact. With a match the tap just closes the bubble.
            case 0:
                Activity activity = dialpadView.activity;
                dialpadView.bubbleView.setVisibility(View.GONE);
                if (!dialpadView.hasContact) {
                    try {
                        String number = dialpadView.phoneNumberView.getText().toString();
                        Intent intent =
                                new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                        intent.putExtra("finishActivityOnSaveCompleted", true);
                        number = number.trim();
                        // formatNumber groups digits by the device locale's country and returns
                        // null when it cannot format, in which case the trimmed raw text is sent
                        // instead.
                        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, formatted != null ? formatted : number);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, activity.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                return;
            case 1:
                dialpadView.appendDigit("6");
                return;
            case 2:
                dialpadView.appendDigit("7");
                return;
            case 3:
                dialpadView.appendDigit("8");
                return;
            case 4:
                dialpadView.appendDigit("9");
                return;
            case 5:
                dialpadView.appendDigit("*");
                return;
            case 6:
                dialpadView.appendDigit("#");
                return;
            case 7:
                // Call key: a non-empty number is dialled exactly as it appears in the field.
                dialpadView.bubbleView.setVisibility(View.GONE);
                String number = dialpadView.phoneNumberView.getText().toString();
                if (!number.equals("")) {
                    ContactUtils.placeCall(dialpadView.activity, number);
                    return;
                }
                // Empty number: fill in the most recent call's number
                ActivityViews dialerState =  dialpadView.dialState;
                RecentCallsAdapter adapter = (RecentCallsAdapter) dialerState.allCallsAdapter;
                // A null adapter and an empty list both leave the field empty and change nothing.
                if (adapter != null && adapter.items.size() > 0) {
                    CallHistoryItem callLog = (CallHistoryItem) ((RecentCallsAdapter) dialerState.allCallsAdapter).items.get(0);
                    number = callLog.number;
                    dialpadView.phoneNumberView.setText(number);
                    dialpadView.updateContactName(number);
                    // As in appendDigit, the clear button and name are only changed when clear is
                    // hidden.
                    if (dialpadView.clearButton.getVisibility() == View.GONE) {
                        dialpadView.clearButton.setVisibility(View.VISIBLE);
                        dialpadView.contactNameView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // The number tap opens the bubble. Copy and its divider appear only when there is
                // text to copy, while paste is always offered.
                if (dialpadView.phoneNumberView.getText().toString().equals("")) {
                    dialpadView.copyButton.setVisibility(View.GONE);
                    dialpadView.dividerView.setVisibility(View.GONE);
                } else {
                    dialpadView.copyButton.setVisibility(View.VISIBLE);
                    dialpadView.dividerView.setVisibility(View.VISIBLE);
                }
                dialpadView.bubbleView.setVisibility(View.VISIBLE);
                return;
            case 9:
                dialpadView.bubbleView.setVisibility(View.GONE);
                number = dialpadView.phoneNumberView.getText().toString();
                // Copies the text as shown, including any spaces kept by a paste.
                ClipboardUtils.copyText(dialpadView.activity, "phoneNumber", number);
                return;
            case 10:
                dialpadView.bubbleView.setVisibility(View.GONE);

                try {
                    ClipboardManager clipboardManager = (ClipboardManager) dialpadView.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Any exception while reading the clipboard goes to the catch below, and the
                    // field stays unchanged.
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);

                    // Paste replaces the whole number rather than appending, after running each
                    // character through letterToDigit. Example: "1-800-FLOWERS" becomes
                    // "18003569377".
                    if (item.getText() != null) {
                        String numberString = item.getText().toString();
                        StringBuilder builder = new StringBuilder();

                        for (int i = 0; i < numberString.length(); i++) {
                            builder.append(DialpadView.letterToDigit(String.valueOf(numberString.charAt(i))));
                        }
                        numberString = builder.toString();
                        dialpadView.bubbleView.setVisibility(View.GONE);
                        dialpadView.phoneNumberView.setText(numberString);
                        dialpadView.updateContactName(numberString);
                        // Clear and name are shown regardless of their current state, even when
                        // the pasted text filters down to nothing.
                        dialpadView.clearButton.setVisibility(View.VISIBLE);
                        dialpadView.contactNameView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 11:
                dialpadView.appendDigit("0");
                return;
            case 12:
                dialpadView.appendDigit("1");
                return;
            case 13:
                dialpadView.appendDigit("2");
                return;
            case 14:
                dialpadView.appendDigit("3");
                return;
            case 15:
                dialpadView.appendDigit("4");
                return;
            // Code 16, set for digit 5, lands here, and so would any other unlisted code.
            default:
                dialpadView.appendDigit("5");
                return;
        }
    }
}
