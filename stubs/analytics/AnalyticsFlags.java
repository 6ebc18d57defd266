// Stand-in for app measurement's session flags: each has a name and its default value.
package analytics;

public final class AnalyticsFlags {
    public static final AnalyticsFlags resetOnSessionTimeout = new AnalyticsFlags("measurement.session.reset_on_session_timeout", true);
    public static final AnalyticsFlags sessionAibEnabled = new AnalyticsFlags("measurement.session.aib_enabled", true);
    public static final AnalyticsFlags sessionSsrEnabled = new AnalyticsFlags("measurement.session.ssr_enabled", false);

    public final String name;
    public final boolean defaultValue;

    public AnalyticsFlags(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
