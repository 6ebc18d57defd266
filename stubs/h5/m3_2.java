// Stand-in for app measurement's stored values (R8 name m3_2): H is the last recorded bundle event
// and I the time it was recorded, kept in SharedPreferences.
package h5;

import android.content.SharedPreferences;

public final class m3_2 {
    public final SharedPreferences prefs;
    public final StringValue H;
    public final LongValue I;

    public m3_2(SharedPreferences prefs) {
        this.prefs = prefs;
        this.H = new StringValue("last_bundle_event");
        this.I = new LongValue("last_bundle_event_time");
    }

    public final class StringValue {
        public final String key;

        StringValue(String key) {
            this.key = key;
        }

        /** Stores the value. */
        public void l(String value) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public final class LongValue {
        public final String key;

        LongValue(String key) {
            this.key = key;
        }

        /** The stored value, 0 when none. */
        public long a() {
            return prefs.getLong(key, 0L);
        }

        /** Stores the value. */
        public void b(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
