// Stand-in for app measurement's worker (R8 name w3_2): n() checks that the caller runs on the
// worker thread.
package h5;

public final class w3_2 {
    public final Thread thread;

    public w3_2(Thread thread) {
        this.thread = thread;
    }

    public final void n() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
