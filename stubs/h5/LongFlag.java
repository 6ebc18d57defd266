// Stand-in for app measurement's long-valued flags: RECORDED_EVENT_LIFETIME is how long a recorded
// bundle event stays current, one hour by default.
package h5;

public final class LongFlag {
    public static final LongFlag RECORDED_EVENT_LIFETIME = new LongFlag("measurement.recorded_event_lifetime_millis", 60 * 60 * 1000L);

    public final String name;
    public final long defaultValue;

    public LongFlag(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
