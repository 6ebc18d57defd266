// Stand-in for app measurement's flag configuration: a flag is on when the app has set it on, or
// by its default.
package analytics;

import java.util.HashMap;

public final class AnalyticsConfig {
    public final HashMap<String, Boolean> overrides = new HashMap<>();

    /** The appId may be null for the flags that are not per app. */
    public final boolean isFlagEnabled(String appId, AnalyticsFlags flag) {
        Boolean value = overrides.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }
}
