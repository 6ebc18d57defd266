// Stand-in for app measurement's core object (R8 name x3_2): its worker w, stored values u and
// flag configuration t, with the checks that a part exists before use.
package h5;

import java.util.HashMap;

public final class x3_2 {
    /** Flag values the app has set; a flag without one has its default. */
    public static final class Config {
        public final HashMap<String, Long> overrides = new HashMap<>();

        public final long t(String appId, u2_2 flag) {
            Long value = overrides.get(flag.name);
            return value != null ? value : flag.defaultValue;
        }
    }

    public final w3_2 w;
    public final m3_2 u;
    public final Config t = new Config();
    /** While set, nothing is recorded. */
    public boolean collectionDisabled;

    public x3_2(w3_2 worker, m3_2 values) {
        this.w = worker;
        this.u = values;
    }

    public static void k(w3_2 worker) {
        if (worker == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void i(m3_2 values) {
        if (values == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public final boolean f() {
        return collectionDisabled;
    }
}
