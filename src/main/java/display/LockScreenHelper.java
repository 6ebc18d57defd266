package display;

import android.app.Activity;
import android.os.Build;

/**
 * Lets a call screen show over the lock screen and wake the display, the API 27 way (the window
 * flags FLAG_SHOW_WHEN_LOCKED and FLAG_TURN_SCREEN_ON do the same on older releases).
 */
public final class LockScreenHelper {

    private LockScreenHelper() {
    }

    /**
     * Shows the activity above the keyguard; the keyguard itself stays in place.
     */
    public static void showWhenLocked(Activity activity) {
        // Below API 27 this does nothing, so older releases rely on the window flags named above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
        }
    }

    /**
     * Turns the screen on when the activity is resumed.
     */
    public static void turnScreenOn(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // This has the same API 27 limit as showWhenLocked.
            activity.setTurnScreenOn(true);
        }
    }
}
