// Stand-in for the app measurement service behind Firebase Analytics: its logger, an optional log
// tag override, and the event bundles logged per app id.
package measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.LogChannel;

public final class MeasurementService {
    /** The service's logger; it must be initialized before use. */
    public static final class Logger {
        public final String tag;
        public final LogChannel errorChannel;
        public boolean initialized;

        public Logger(String tag) {
            this.tag = tag;
            this.errorChannel = new LogChannel(tag, Log.ERROR);
        }

        /** Marks the logger ready once the service has started. */
        public void initialize() {
            initialized = true;
        }

        public String getLogTag() {
            return tag;
        }
    }

    public final Logger logger = new Logger("FA");
    public String tagOverride;
    public final HashMap<String, ArrayList<Bundle>> events = new HashMap<>();

    public static void ensureInitialized(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!logger.initialized) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    /** Keeps a copy of the bundle under its app id. */
    public final synchronized void logEvent(String appId, Bundle params) {
        ArrayList<Bundle> list = events.get(appId);
        if (list == null) {
            list = new ArrayList<>();
            events.put(appId, list);
        }
        list.add(new Bundle(params));
    }
}
