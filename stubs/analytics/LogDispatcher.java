// Stand-in for app measurement's log dispatcher: hands log calls to the core's logger.
package analytics;

public final class LogDispatcher {
    public final AnalyticsCore core;

    public LogDispatcher(AnalyticsCore core) {
        this.core = core;
    }
}
