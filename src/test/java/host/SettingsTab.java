package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings tab of the main screen, as a user reaches it after setup: the app is the default
 * dialer with its permissions granted. {@link #click} taps one of its rows (R.id.loutSpeedDial ...)
 * and returns the screen that the row starts (null when it starts none).
 */
public final class SettingsTab {
    private SettingsTab() {
    }

    /** Opens the main screen, taps the row and returns the started intent. */
    public static Intent click(int rowId) {
        MainActivity activity = open();
        activity.findViewById(rowId).performClick();
        // A row may post its start to the main looper, so it is idled before the started activity
        // is read.
        ShadowLooper.idleMainLooper();
        // Null when the row started nothing. The intent is taken off the queue, so a second read
        // gives the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The main screen, set up and idle. */
    public static MainActivity open() {
        // The setup state has to exist before setup() runs the activity's onCreate.
        ReadyDevice.finishSetup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
