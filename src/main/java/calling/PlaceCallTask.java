package calling;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.view.View;

import java.util.List;

import prefs.PrefsStore;
import ui.listeners.IndexSelectionCallback;
import utils.ContactUtils;

/**
 * The SIM chooser's answer when a number is called back while this app is not the default
 * dialer: the call goes out on the chosen SIM, then the follow-up listener runs (it closes the
 * post-call screen).
 */
public final class PlaceCallTask implements IndexSelectionCallback {
    public final Activity activity;
    public final String number;
    public final PrefsStore prefs;
    public final View.OnClickListener onPlaced;

    public PlaceCallTask(Activity activity, String number, PrefsStore prefs, View.OnClickListener onPlaced) {
        this.activity = activity;
        this.number = number;
        this.prefs = prefs;
        this.onPlaced = onPlaced;
    }

    /**
     * The index is a position in ContactUtils.getSubscriptions, as DialogUtils.showCallDialog
     * lists them; it is paired with the call-capable account of the same position, the way the
     * call log pairs them. -100 (closed without a choice) places no call.
     */
    @Override
    public final void selectIndex(int index) {
        List<SubscriptionInfo> subscriptions = ContactUtils.getSubscriptions(activity);
        // Bounded by the subscriptions, not the accounts; an index with no account of the same
        // position places the call without an account extra, leaving the choice to telecom.
        if (index >= 0 && index < subscriptions.size()) {
            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Activity.TELECOM_SERVICE);
            try {
                List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();
                Bundle extras = new Bundle();
                if (index < accounts.size()) {
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(index));
                }
                // Needs CALL_PHONE; without it the SecurityException below is logged and no call
                // goes out.
                telecomManager.placeCall(Uri.fromParts("tel", number, null), extras);
            } catch (SecurityException e) {
                // CALL_PHONE or READ_PHONE_STATE was taken back meanwhile.
                e.printStackTrace();
            }
        }
        // Runs on every outcome, including no choice and a failed call, so the post-call screen
        // closes in each case.
        onPlaced.onClick(null);
    }
}
