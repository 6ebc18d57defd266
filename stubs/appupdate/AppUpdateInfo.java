// Stand-in for Play Core's AppUpdateInfo: what the Play Store says about an update of this app.
// The stand-in store never has one, so both flow intents are null.
package appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public final String packageName;
    public final int updateAvailability;
    public final int installStatus;
    public final PendingIntent immediateIntent;
    public final PendingIntent flexibleIntent;

    public AppUpdateInfo(String packageName, int updateAvailability, int installStatus,
                         PendingIntent immediateIntent, PendingIntent flexibleIntent) {
        this.packageName = packageName;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.immediateIntent = immediateIntent;
        this.flexibleIntent = flexibleIntent;
    }

    /** The store's answer when there is no update: nothing available, nothing installing. */
    public static AppUpdateInfo notAvailable(String packageName) {
        return new AppUpdateInfo(packageName, UPDATE_NOT_AVAILABLE, InstallState.UNKNOWN, null, null);
    }

    /** The intent that starts the update flow of the given type, or null when it is not allowed. */
    public final PendingIntent intentFor(UpdateType options) {
        return options.type == UpdateType.IMMEDIATE ? immediateIntent : flexibleIntent;
    }
}
