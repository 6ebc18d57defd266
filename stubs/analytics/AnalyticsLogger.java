// Stand-in for app measurement's logger: one channel per level, and for errors and warnings one
// each for service, plain and detailed messages.
package analytics;

import android.util.Log;

public final class AnalyticsLogger {
    public final LogChannel verbose;
    public final LogChannel debug;
    public final LogChannel info;
    public final LogChannel serviceError;
    public final LogChannel plainError;
    public final LogChannel error;
    public final LogChannel serviceWarning;
    public final LogChannel plainWarning;
    public final LogChannel warning;

    public AnalyticsLogger(String tag) {
        verbose = new LogChannel(tag, Log.VERBOSE);
        debug = new LogChannel(tag, Log.DEBUG);
        info = new LogChannel(tag, Log.INFO);
        serviceError = new LogChannel(tag, Log.ERROR);
        plainError = new LogChannel(tag, Log.ERROR);
        error = new LogChannel(tag, Log.ERROR);
        serviceWarning = new LogChannel(tag, Log.WARN);
        plainWarning = new LogChannel(tag, Log.WARN);
        warning = new LogChannel(tag, Log.WARN);
    }
}
