// Stand-in for app measurement's core object: its worker, stored values and flag configuration,
// with the checks that a part exists before use.
package h5;

import java.util.HashMap;

public final class MeasurementCore {
    /** Flag values the app has set; a flag without one has its default. */
    public static final class Config {
        public final HashMap<String, Long> overrides = new HashMap<>();

        public final long getLong(String appId, LongFlag flag) {
            Long value = overrides.get(flag.name);
            return value != null ? value : flag.defaultValue;
        }
    }

    public final MeasurementWorker worker;
    public final StoredValues storedValues;
    public final Config config = new Config();
    /** While set, nothing is recorded. */
    public boolean collectionDisabled;

    public MeasurementCore(MeasurementWorker worker, StoredValues values) {
        this.worker = worker;
        this.storedValues = values;
    }

    public static void checkCreated(MeasurementWorker worker) {
        if (worker == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkCreated(StoredValues values) {
        if (values == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public final boolean isCollectionDisabled() {
        return collectionDisabled;
    }
}
