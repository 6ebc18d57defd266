package app.listeners;

import app.main.InstallStateUpdatedListener;
import appupdate.InstallState;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

/**
 * The main activity's install-state listener for a flexible update: a finished download shows the
 * restart snackbar.
 */
public final class MainActivityCallback implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus == InstallState.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
