// Stand-in for one level of app measurement's logger: writes a message and its arguments to the
// Android log at that level.
package analytics;

import android.util.Log;

public final class LogChannel {
    public final String tag;
    public final int priority;

    public LogChannel(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public final void log(String message) {
        Log.println(priority, tag, message);
    }

    /** Logs a message under a short code, such as "_err". */
    public final void log(String code, String message) {
        Log.println(priority, tag, code + ": " + message);
    }

    public final void logArg(Object arg, String message) {
        Log.println(priority, tag, message + ": " + arg);
    }

    public final void logTwoArgs(String message, Object first, Object second) {
        Log.println(priority, tag, message + ": " + first + ", " + second);
    }

    public final void logThreeArgs(String message, Object first, Object second, Object third) {
        Log.println(priority, tag, message + ": " + first + ", " + second + ", " + third);
    }
}
