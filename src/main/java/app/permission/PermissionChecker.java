package app.permission;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import app.utils.AppUtils;

/**
 * The default-dialer role and installed-package checks. The role request uses request code 320,
 * which PermissionActivity and PreviewSetActivity handle in onActivityResult.
 */
public final class PermissionChecker {
    /**
     * This code must stay distinct from other request codes that the receiving activities handle.
     */
    public static final int REQUEST_DEFAULT_DIALER = 320;

    private PermissionChecker() {
    }

    /**
     * Whether this app is the phone's default dialer, which it must be to show the call screen
     * and to use the block list.
     */
    public static boolean isDefaultDialer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            // A missing RoleManager counts as not holding the dialer role.
            return roleManager != null && roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // Calling equals on our package name means a null default dialer gives false instead of
        // throwing.
        return context.getPackageName().equals(telecomManager.getDefaultDialerPackage());
    }

    /**
     * Asks the user to make this app the default dialer; the answer comes back to the activity
     * with request code 320.
     */
    public static void request(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
        } else {
            // Before Android 10, the telecom screen takes the package to make default as an extra.
            intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
        }
        activity.startActivityForResult(intent, REQUEST_DEFAULT_DIALER);
    }

    /**
     * Whether a package (for example WhatsApp) is installed on the phone.
     */
    public static boolean isInstalled(String packageName) {
        try {
            // Only whether the lookup succeeds matters, so no flags are requested. Packages this
            // app cannot see are reported as not installed.
            AppUtils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
