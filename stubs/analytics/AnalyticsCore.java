// Stand-in for the core of Google Play services' app measurement (the part of Firebase Analytics
// that runs in the app): its worker, logger, stored state, flags, clock and event logger, with the
// checks that a part exists before it is used.
package analytics;

import android.content.Context;
import android.os.SystemClock;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import h5.MeasurementWorker;

public final class AnalyticsCore {
    /** Wall-clock and uptime readings, so that tests can see what the core reads. */
    public interface Clock {
        long currentTimeMillis();

        long elapsedRealtime();
    }

    public final MeasurementWorker worker;
    public final AnalyticsLogger logger;
    public final AnalyticsPreferences preferences;
    public final AnalyticsConfig config;
    public final Clock clock;
    public final EventLogger eventLogger;
    /** Event parameters kept for the current session; a new session may clear them. */
    public final HashMap<String, Object> sessionStore = new HashMap<>();
    public boolean enabled = true;
    /** While set, nothing is recorded. */
    public boolean collectionDisabled;

    public AnalyticsCore(Context context, MeasurementWorker worker) {
        this.worker = worker;
        this.logger = new AnalyticsLogger("FA");
        this.preferences = new AnalyticsPreferences(context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE));
        this.config = new AnalyticsConfig();
        this.clock = new Clock() {
            @Override
            public long currentTimeMillis() {
                return System.currentTimeMillis();
            }

            @Override
            public long elapsedRealtime() {
                return SystemClock.elapsedRealtime();
            }
        };
        this.eventLogger = new EventLogger(FirebaseAnalytics.getInstance(context).client);
    }

    public static void checkCreated(MeasurementWorker worker) {
        if (worker == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkPreferences(AnalyticsPreferences preferences) {
        if (preferences == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLogger(AnalyticsLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkEventLogger(EventLogger eventLogger) {
        if (eventLogger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public final HashMap<String, Object> getSessionStore() {
        return sessionStore;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isCollectionDisabled() {
        return collectionDisabled;
    }
}
