package app.listeners;

import app.main.MainActivityListener;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

/**
 * Holds the main activity for a MainActivityListener; no callback methods are overridden here.
 */
public final class MainActivityCallback implements MainActivityListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

}
