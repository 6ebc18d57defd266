// Stand-in for app measurement's session tracker: its work runs on the core's worker thread once
// the tracker is initialized.
package analytics;

public final class SessionTracker {
    public final AnalyticsCore core;
    public final Thread workerThread;
    public boolean initialized;

    public SessionTracker(AnalyticsCore core, Thread workerThread) {
        this.core = core;
        this.workerThread = workerThread;
    }

    /** Marks the tracker ready once the core has started. */
    public final void initialize() {
        initialized = true;
    }

    public final void assertWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final void assertInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
