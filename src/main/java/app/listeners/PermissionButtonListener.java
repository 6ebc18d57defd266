/*
 * Drives the permission setup screen's buttons, where mode picks the step. Mode 0 is the continue
 * button: it opens an explanation dialog for whichever step is still open, and that dialog's
 * button is a new instance of this class in mode 1 or 2. Mode 1 asks to become the default dialer,
 * mode 2 requests the runtime permissions or sends the user to settings, and any other mode opens
 * the lock-screen display setting once. The steps count as done by looking at indicator visibility
 * and stored preference flags.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PermissionActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import androidx.core.app.ActivityCompat;
import utils.ContactUtils;
import androidx.appcompat.app.AlertDialog;
import app.permission.PermissionChecker;
import app.helpers.DialogUtils;

public final class PermissionButtonListener implements View.OnClickListener {
    public final int mode;
    public final PermissionActivity activity;

    public PermissionButtonListener(PermissionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog create;
        int action = mode;
        switch (action) {
            // An INVISIBLE indicator means that step is not yet done; the caller-ID step is
            // checked before the general permissions.
            case 0:
                if (activity.callerIdRadio.getVisibility() == View.INVISIBLE) {
                    String permissionTitle = activity.getResources().getString(R.string.titleper);
                    String permissionMsg = activity.getResources().getString(R.string.titlemessage);
                    DialogUtils.showPermissionDialog(activity, permissionTitle, permissionMsg, new PermissionButtonListener(activity, 1));
                } else if (activity.generalPermIcon.getVisibility() == View.INVISIBLE) {
                    String permissionTitle = activity.getResources().getString(R.string.titleper2);
                    String permissionMsg = activity.getResources().getString(R.string.titlemessage2);
                    DialogUtils.showPermissionDialog(activity, permissionTitle, permissionMsg, new PermissionButtonListener(activity, 2));
                } else {
                    // Both steps are done, so the flag is stored, MainActivity is started with
                    // CheckReconnect, and this screen is closed.
                    activity.prefs.putInt("noti_view", 1);
                    activity.startActivity(new Intent(activity, MainActivity.class).putExtra("CheckReconnect", true));
                    activity.finish();
                }
                return;
            case 1:
                // Asks for the dialer role only while the caller-ID step is open and the app is
                // not yet the default dialer; if the app is already the default, it returns
                // without enabling the indicator.
                if (activity.callerIdRadio.getVisibility() == View.INVISIBLE) {
                    if (!PermissionChecker.isDefaultDialer(activity)) {
                        PermissionChecker.request(activity);
                    } else {
                        return;
                    }
                }
                activity.callerIdRadio.setEnabled(true);
                return;
            case 2:
                Log.e("@@TAG", "onClick: " + activity.checkAllPermissions());
                // All permissions granted shows the indicator and records SetGen, with no request
                // made.
                if (activity.checkAllPermissions()) {
                    activity.generalPermIcon.setVisibility(View.VISIBLE);
                    activity.prefs.putBoolean("SetGen", Boolean.valueOf(true));
                } else if (activity.prefs.getBoolean("isDenied", false)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
                    String humgetstt = activity.getString(R.string.mGoToSettings);
                    DialogActionListener dialog_twelve = new DialogActionListener(0, activity);
                    builder.setPositiveButton(humgetstt, dialog_twelve);
                    String mcancel = activity.getString(R.string.mCancel);
                    DismissDialogListener dialog_cancel_twotwelve = new DismissDialogListener();
                    builder.setNegativeButton(mcancel, dialog_cancel_twotwelve);
                    builder.setTitle("Permission Required");
                    String humreqset = activity.getString(R.string.mRequestSettingsPre) + "<b>";
                    humreqset = humreqset + activity.mediaNames + activity.phoneNames + activity.contactNames
                            + activity.miscNames + activity.telephoneNames + activity.alarmNames + "</b>";
                    humreqset += activity.getString(R.string.mRequestSettingsPost);
                    Spanned htm = null;
                    htm = Html.fromHtml(humreqset);
                    builder.setMessage(htm);
                    builder.setCancelable(false);
                    create = builder.create();
                    create.show();
                    // -1 and -2 are the positive and negative button ids; the buttons exist only
                    // after show(), so the colours are set afterwards.
                    create.getButton(-1).setTextColor(activity.getResources().getColor(R.color.colorAccent, null));
                    create.getButton(-2).setTextColor(activity.getResources().getColor(R.color.colorAccent, null));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    String[] TempPermArr = {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.READ_CONTACTS",
                            "android.permission.WRITE_CONTACTS",
                            "android.permission.CALL_PHONE",
                            "android.permission.READ_CALL_LOG",
                            "android.permission.WRITE_CALL_LOG",
                            "com.android.alarm.permission.SET_ALARM",
                            "android.permission.READ_MEDIA_IMAGES",
                    };
                    ActivityCompat.requestPermissions(activity, TempPermArr, 1);
                } else {
                    String[] TempPermArr = {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.READ_CONTACTS",
                            "android.permission.WRITE_CONTACTS",
                            "android.permission.CALL_PHONE",
                            "android.permission.READ_CALL_LOG",
                            "android.permission.WRITE_CALL_LOG",
                            "com.android.alarm.permission.SET_ALARM",
                    };
                    ActivityCompat.requestPermissions(activity, TempPermArr, 1);
                }
                // The indicator is enabled whichever branch ran, even though a request may still
                // be pending.
                activity.generalPermIcon.setEnabled(true);
                return;
            default:
                // CheckShowLockScreen defaults to true and is set to false here, so the settings
                // screen opens only on the first press.
                if (activity.prefs.getBoolean("CheckShowLockScreen", true)) {
                    ContactUtils.openSettingsScreen(activity);
                    activity.showOnLockLabel.setVisibility(View.GONE);
                    activity.showOnLockImage.setVisibility(View.VISIBLE);
                    activity.prefs.putBoolean("SetShowLockScreen", Boolean.valueOf(true));
                    activity.prefs.putBoolean("CheckShowLockScreen", Boolean.valueOf(false));
                }
                return;
        }
    }
}
