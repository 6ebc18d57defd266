/*
 * Handles a dialog button press in one of two ways picked by a fixed mode. Modes 0 and 1 both send
 * the user to the system's details screen for this app and close the preview activity, while any
 * other mode hands the activity to PermissionChecker.request. The stored context must be a
 * PreviewSetActivity for modes 0 and 1, and at least an Activity otherwise.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;

import app.permission.PermissionChecker;

/**
 * Shared dialog button listener.
 * mode 0 and 1 = open this app's settings screen and finish the PreviewSetActivity
 * other        = hands the context to PermissionChecker
 */
public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Context context;

    public AppSettingsDialogListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                PreviewSetActivity activity = (PreviewSetActivity) this.context;
                // The URI is "package:" plus the result of getPackageName, so the settings screen
                // opens on this app.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + activity.getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                // NEW_TASK launches settings in its own task, and finishing right after means that
                // returning from settings does not land back on the preview.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 1: {
                PreviewSetActivity activity = (PreviewSetActivity) this.context;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + activity.getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default: {
                // Asks again for the default dialer role; the dialog is built by PreviewSetActivity.
                PermissionChecker.request((Activity) this.context);
                break;
            }
        }
    }
}
