// Stand-in for LiveEventBus's LoggerManager.
package logging;

import app.logging.JulLogSink;

import java.util.logging.Level;

/**
 * The event bus's logger: passes each line on to its sink while logging is enabled.
 */
public final class LevelLogger {
    public final JulLogSink sink;
    public boolean enabled = true;

    public LevelLogger(JulLogSink sink) {
        this.sink = sink;
    }

    public void log(Level level, String message) {
        if (enabled) {
            sink.logMessage(level, message);
        }
    }

    public void log(Level level, String message, Throwable error) {
        if (enabled) {
            sink.logMessageWithError(level, message, error);
        }
    }
}
