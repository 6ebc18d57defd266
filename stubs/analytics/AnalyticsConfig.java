// Stand-in for app measurement's flag configuration: a flag has the value the app has set for it,
// or its default.
package analytics;

import java.util.HashMap;

import h5.LongFlag;

public final class AnalyticsConfig {
    public final HashMap<String, Boolean> overrides = new HashMap<>();
    public final HashMap<String, Long> longOverrides = new HashMap<>();

    /** The appId may be null for the flags that are not per app. */
    public final boolean isFlagEnabled(String appId, AnalyticsFlags flag) {
        Boolean value = overrides.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }

    public final long getLong(String appId, LongFlag flag) {
        Long value = longOverrides.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }
}
