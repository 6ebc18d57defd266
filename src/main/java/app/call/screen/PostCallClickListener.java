/*
 * Handles the post-call screen's buttons for PostCallActivity, each listener bound to one action
 * number and reading the activity's number. Action 2 checks whether the number is blocked. It then
 * shows a confirmation dialog whose button is a new listener: action 8 unblocks, and action 9
 * falls to default and blocks. Both finish the screen. Other actions send a message, open the
 * contact, open the add-contact screen, call the number back, or just close.
 */
package app.call.screen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.PostCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import text.MessageTextUtils;
import app.permission.PermissionChecker;
import prefs.PrefsStore;
import calling.PlaceCallTask;
import utils.ContactUtils;
import app.helpers.DialogUtils;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

public final class PostCallClickListener implements View.OnClickListener {
    public final int action;
    public final PostCallActivity activity;

    public PostCallClickListener(PostCallActivity postCallActivity, int action) {
        this.action = action;
        this.activity = postCallActivity;
    }

    @Override
    public final void onClick(View view) {
        PostCallActivity postCallActivity = this.activity;
        switch (action) {
            default: {
                // Action 9 from the block dialog lands here; it blocks the number and closes the
                // screen.
                ContactUtils.blockNumber(postCallActivity, postCallActivity.number);
                postCallActivity.finish();
                return;
            }
            case 8: {
                ContactUtils.unblockNumber(postCallActivity, postCallActivity.number);
                postCallActivity.finish();
                return;
            }
            case 2: {
                String message;
                PostCallClickListener confirmListener;
                String buttonText;
                // The blocked state chooses the dialog, e.g. a blocked number N gives "Are you
                // sure want to Unblock this N ?" with an Unblock button bound to action 8.
                if (ContactUtils.isBlocked(postCallActivity, postCallActivity.number)) {
                    message = MessageTextUtils.join(new StringBuilder("Are you sure want to Unblock this "), postCallActivity.number, " ?");
                    confirmListener = new PostCallClickListener(postCallActivity, 8);
                    buttonText = "Unblock";
                } else {
                    if (postCallActivity.number == null) {
                        Toast.makeText(postCallActivity.getApplicationContext(), "Contact Number is Not Available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    message = MessageTextUtils.join(new StringBuilder("Are you sure want to Block this "), postCallActivity.number, " ?");
                    confirmListener = new PostCallClickListener(postCallActivity, 9);
                    buttonText = "Block";
                }
                DialogUtils.showNumberUnblockDialog(postCallActivity, buttonText, message, buttonText, confirmListener);
                return;
            }
            case 7: {
                postCallActivity.finish();
                return;
            }
            case 6: {
                postCallActivity.finish();
                return;
            }
            case 5: {
                try {
                    Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
                    // Opens the system insert-contact screen with the number prefilled. The extra
                    // asks the contacts app to return once the contact is saved.
                    intent.putExtra("finishActivityOnSaveCompleted", true);
                    String number = postCallActivity.number.trim();
                    // formatNumber uses the device's country code; when it returns null, the
                    // trimmed raw number is used.
                    String formattedNumber = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
                    intent.putExtra("phone", formattedNumber != null ? formattedNumber : number);
                    postCallActivity.startActivity(intent);
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    activityNotFoundException.printStackTrace();
                    Toast.makeText(postCallActivity, postCallActivity.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
                }
                // The screen closes whether or not the contacts screen could be opened.
                postCallActivity.finish();
                return;
            }
            case 4: {
                ContactUtils.openContactDetails(postCallActivity, postCallActivity.number);
                postCallActivity.finish();
                return;
            }
            case 3: {
                String number = postCallActivity.number;
                PostCallClickListener finishListener = new PostCallClickListener(postCallActivity, 7);
                // Calling needs the call permission; without it, the screen just closes.
                if (ContextCompat.checkSelfPermission(postCallActivity, "android.permission.CALL_PHONE") == 0) {
                    PrefsStore prefsStore = new PrefsStore(postCallActivity, 29);
                    // Without a subscription list, nothing is dialed and the screen just closes.
                    if (ContactUtils.getSubscriptions(postCallActivity) != null) {
                        // One subscription with this app as default dialer places the call
                        // directly on the first call-capable account.
                        if (ContactUtils.getSubscriptions(postCallActivity).size() == 1 && PermissionChecker.isDefaultDialer(postCallActivity)) {
                            TelecomManager telecomManager = (TelecomManager) postCallActivity.getSystemService(Context.TELECOM_SERVICE);
                            List<PhoneAccountHandle> callCapablePhoneAccounts = telecomManager.getCallCapablePhoneAccounts();
                            Uri uri = Uri.fromParts("tel", number, "");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", callCapablePhoneAccounts.get(0));
                            telecomManager.placeCall(uri, bundle);
                        } else {
                            if (!PermissionChecker.isDefaultDialer(postCallActivity)) {
                                // Not being the default dialer hands the call to PlaceCallTask
                                // through a dialog, together with finishListener, and this path
                                // returns without closing the screen.
                                DialogUtils.showCallDialog(postCallActivity, new PlaceCallTask(postCallActivity, number, prefsStore, finishListener));
                                return;
                            }
                            TelecomManager telecomManager = (TelecomManager) postCallActivity.getSystemService(Context.TELECOM_SERVICE);
                            List<PhoneAccountHandle> callCapablePhoneAccounts = telecomManager.getCallCapablePhoneAccounts();
                            Uri uri = Uri.fromParts("tel", number, "");
                            Bundle bundle = new Bundle();
                            // With several subscriptions, the default phone account is used when
                            // one is set, otherwise the first call-capable account.
                            PhoneAccountHandle handle = ContactUtils.getDefaultPhoneAccount(postCallActivity);
                            if (handle != null) {
                                bundle.putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", handle);
                            } else {
                                bundle.putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", callCapablePhoneAccounts.get(0));
                            }
                            telecomManager.placeCall(uri, bundle);
                        }
                    }
                }
                // finishListener has action 7, so calling it directly finishes the activity on
                // every path except the dialog one.
                finishListener.onClick(null);
                return;
            }
            case 1: {
                ContactUtils.sendMessage(postCallActivity, postCallActivity.number);
                // Unlike the other actions, sending a message leaves the post-call screen open.
                return;
            }
            case 0: {
                postCallActivity.finish();
                return;
            }
        }
    }
}
