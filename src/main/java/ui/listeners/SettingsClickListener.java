/*
 * Dialog button handler that sends the user to a settings screen picked by type, or closes the
 * activity. Types 0, 1, 2 and 4 open fixed auto-start or permission manager components through
 * ContactUtils, and types 3 and 5 open a general settings screen. Type 6 opens this app's details
 * page, and any other type finishes the activity, including type 7 from the two-argument
 * constructor.
 */
package ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import materialdialog.MaterialDialog;
import utils.ContactUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final MaterialDialog dialog;
    public final int type;

    public SettingsClickListener(Activity activity, MaterialDialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    public SettingsClickListener(MaterialDialog dialog, Activity activity) {
        this.type = 7;
        this.dialog = dialog;
        this.activity = activity;
    }

    public final void onClick(View view) {
        MaterialDialog l_dialog = this.dialog;

        switch (this.type) {
            case 0:
                // In cases 0 to 5 the screen is opened before the dialog is dismissed; case 6
                // dismisses the dialog first.
                ContactUtils.openComponent(this.activity, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                l_dialog.dismiss();
                return;
            case 1:
                ContactUtils.openComponent(this.activity, "com.gionee.softmanager", "com.gionee.softmanager.MainActivity");
                l_dialog.dismiss();
                return;
            case 2:
                // Oppo keeps its auto-start list in the ColorOS security centre.
                ContactUtils.openComponent(this.activity, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                l_dialog.dismiss();
                return;
            case 3:
                ContactUtils.openSettingsScreen(this.activity);
                l_dialog.dismiss();
                return;
            case 4:
                ContactUtils.openComponent(this.activity, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                l_dialog.dismiss();
                return;
            case 5:
                ContactUtils.openSettingsScreen(this.activity);
                l_dialog.dismiss();
                return;
            case 6:
                // Builds the standard app-details intent with a package URI for this app; request
                // code 1010 comes back to the activity's onActivityResult.
                Intent intentAt = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri intentData = Uri.fromParts("package", this.activity.getPackageName(), null);
                intentAt.setData(intentData);
                l_dialog.dismiss();
                this.activity.startActivityForResult(intentAt, 1010);
                return;
            default:
                l_dialog.dismiss();
                // Finishing the host activity closes the whole screen, not just the dialog.
                this.activity.finish();
                break;

        }
    }
}
