/*
 * Runs the action for a tapped number row: mode 0 sends an email to the entry's number, and any
 * other mode places a call to it, which is what the mode 1 used by ContactDetailsLoader does.
 */
package app.listeners;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;

import utils.ContactUtils;
import model.BlockedNumberEntry;

public final class ContactItemClickListener implements View.OnClickListener {
    public final int mode;
    public final CallHistoryDetailActivity activity;
    public final BlockedNumberEntry contact;

    public ContactItemClickListener(CallHistoryDetailActivity callactivity, BlockedNumberEntry contact, int mode) {
        this.mode = mode;
        this.activity = callactivity;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        int action = mode;
        switch (action) {
            case 0:
                ContactUtils.sendEmail(activity, contact.number);
                return;
            default:
                ContactUtils.placeCall(activity, contact.number);
                return;
        }
    }
}
