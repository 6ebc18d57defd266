// Stand-in for app measurement's long-valued flags (R8 name u2_2): Q is how long a recorded bundle
// event stays current, one hour by default.
package h5;

public final class u2_2 {
    public static final u2_2 Q = new u2_2("measurement.recorded_event_lifetime_millis", 60 * 60 * 1000L);

    public final String name;
    public final long defaultValue;

    public u2_2(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
