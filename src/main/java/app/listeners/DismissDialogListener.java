package app.listeners;

import android.content.DialogInterface;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PermissionActivity;

/**
 * Closes the dialog and does nothing else.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = PermissionActivity.DEFAULT_FLAG;
        dialogInterface.dismiss();
    }
}
