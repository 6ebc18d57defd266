// Stand-in for app measurement's worker: checkOnWorkerThread checks that the caller runs on the
// worker thread.
package h5;

public final class MeasurementWorker {
    public final Thread thread;

    public MeasurementWorker(Thread thread) {
        this.thread = thread;
    }

    public final void checkOnWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
