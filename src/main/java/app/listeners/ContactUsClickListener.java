/*
 * Sends one of two ContactUsActivity buttons either to the back-press path or to the form's
 * validate method, chosen by a mode fixed at construction; any mode other than 0 validates.
 */
package app.listeners;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactUsActivity;

/**
 * Click listener for two views on ContactUsActivity.
 * mode 0 = back press
 * other  = validates the form
 */
public final class ContactUsClickListener implements View.OnClickListener {

    public final int mode;
    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.activity.onBackPressed();
                break;
            }
            default: {
                // Validation and any follow-up are left to the form object itself.
                this.activity.form.validate();
                break;
            }
        }
    }
}
