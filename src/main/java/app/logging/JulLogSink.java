/*
 * Logging target taking a java.util.logging Level and message, optionally a Throwable.
 */
package app.logging;

import java.util.logging.Level;

public interface JulLogSink {

    void logMessage(Level logLevel, String message);

    void logMessageWithError(Level logLevel, String message, Throwable error);

}
