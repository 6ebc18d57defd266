/*
 * Handles a dialog button press in one of two ways chosen by mode, with the target cast to the
 * type that mode expects. Mode 0 treats the target as a PermissionActivity, dismisses the dialog,
 * opens this app's system details page so permissions can be granted by hand, and then finishes
 * the activity. Any other mode expects a VideoTaskCallback whose activity is a PreviewSetActivity
 * and sends that screen a back press. Passing a target of the wrong type fails at the cast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PermissionActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogActionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = mode;
        switch (action) {
            case 0:
                PermissionActivity activity = (PermissionActivity) target;
                dialogInterface.dismiss();
                activity.startActivity(
                        new Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", activity.getPackageName(), null)
                        )
                );
                activity.finish();
                return;
            default:
                ((PreviewSetActivity) ((VideoTaskCallback) target).activity).onBackPressed();
                return;
        }
    }
}
