// Stand-in for app measurement's stored state: whether a new session is due, the time of the last
// activity, the stored first-open referrer ("ffr") and the last recorded bundle event with its
// time, kept in SharedPreferences.
package analytics;

import android.content.SharedPreferences;

public final class AnalyticsPreferences {
    /** A session ends after 30 minutes without activity. */
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    public final SharedPreferences prefs;
    public final BooleanValue newSessionPending;
    public final LongValue lastActivityTime;
    public final StringValue ffr;
    public final StringValue lastBundleEvent;
    public final LongValue lastBundleEventTime;

    public AnalyticsPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
        this.newSessionPending = new BooleanValue("new_session_pending");
        this.lastActivityTime = new LongValue("last_activity_time");
        this.ffr = new StringValue("ffr");
        this.lastBundleEvent = new StringValue("last_bundle_event");
        this.lastBundleEventTime = new LongValue("last_bundle_event_time");
    }

    /** True when more than the session timeout has passed since the last activity. */
    public final boolean isSessionTimedOut(long now) {
        return now - lastActivityTime.get() > SESSION_TIMEOUT_MILLIS;
    }

    public final class BooleanValue {
        public final String key;

        BooleanValue(String key) {
            this.key = key;
        }

        public boolean get() {
            return prefs.getBoolean(key, false);
        }

        public void set(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public final class LongValue {
        public final String key;

        LongValue(String key) {
            this.key = key;
        }

        public long get() {
            return prefs.getLong(key, 0L);
        }

        public void set(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public final class StringValue {
        public final String key;

        StringValue(String key) {
            this.key = key;
        }

        public String read() {
            return prefs.getString(key, null);
        }

        public void write(String value) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
