// Stand-in for Play Core's task (com.google.android.play.core.tasks.Task and its internal
// implementation), kept in this package: a result or an exception that arrives once, and a queue
// of listeners that run when it has arrived. The app's code calls setException,
// addOnCompleteListener and notifyListeners (run the queued listeners), and queues its own
// entries on listeners.
package androidx.emoji2.text;

import executors.ExecutorCallback;
import executors.MainExecutors;
import tasks.TaskCompleteListener;
import tasks.TaskDispatcher;

public final class PlayCoreTask {
    public final Object lock = new Object();
    /** Listener entries that run once the task is complete. */
    public final TaskDispatcher listeners = new TaskDispatcher();
    public boolean complete;
    public Object result;
    public Exception exception;

    /** Completes the task with a result; a task completes once only. */
    public final void setResult(Object value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
        }
        listeners.flush(this);
    }

    /** Completes the task with an exception. */
    public final void setException(Exception error) {
        if (error == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = error;
        }
        listeners.flush(this);
    }

    /**
     * Completes the task with an exception unless it is already complete; returns whether this
     * call completed it.
     */
    public final boolean trySetException(Exception error) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = error;
        }
        listeners.flush(this);
        return true;
    }

    /** Adds a listener that runs on the main thread once the task is complete. */
    public final PlayCoreTask addOnCompleteListener(TaskCompleteListener listener) {
        listeners.dispatch(new ExecutorCallback(MainExecutors.mainExecutor, listener));
        notifyListeners();
        return this;
    }

    /** Runs the queued listeners if the task is complete; otherwise they wait for completion. */
    public final void notifyListeners() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // Play Core's Task throws RuntimeExecutionException, a RuntimeException subclass,
                // here; this stub throws a plain RuntimeException, so catches of that subclass
                // miss it.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
