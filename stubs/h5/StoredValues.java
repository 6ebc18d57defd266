// Stand-in for app measurement's stored values: the last recorded bundle event and the time it
// was recorded, kept in SharedPreferences.
package h5;

import android.content.SharedPreferences;

public final class StoredValues {
    public final SharedPreferences prefs;
    public final StringValue lastBundleEvent;
    public final LongValue lastBundleEventTime;

    public StoredValues(SharedPreferences prefs) {
        this.prefs = prefs;
        this.lastBundleEvent = new StringValue("last_bundle_event");
        this.lastBundleEventTime = new LongValue("last_bundle_event_time");
    }

    public final class StringValue {
        public final String key;

        StringValue(String key) {
            this.key = key;
        }

        /** Stores the value. */
        public void set(String value) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public final class LongValue {
        public final String key;

        LongValue(String key) {
            this.key = key;
        }

        /** The stored value, 0 when none. */
        public long get() {
            return prefs.getLong(key, 0L);
        }

        /** Stores the value. */
        public void set(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
