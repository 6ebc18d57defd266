package security;

import android.content.Context;

/**
 * Process-wide holder of the application context that the secure preferences are opened with.
 * PhoneApplication creates the single instance under a lock on this class.
 */
public class ResultCallback {
    public static ResultCallback instance;

    public final Context context;

    /** mode is 0 for the one instance the application creates. */
    public ResultCallback(Context context, int mode) {
        // mode is neither stored nor read; only the context is kept.
        this.context = context;
    }
}
