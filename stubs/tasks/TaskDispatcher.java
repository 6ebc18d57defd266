// Stand-in for Play Core's task listener queue (part of the tasks internals): entries wait here
// until their task completes, then each runs once, in the order it was added.
package tasks;

import androidx.emoji2.text.PlayCoreTask;

import java.util.ArrayDeque;

public final class TaskDispatcher {
    public final Object lock = new Object();
    public ArrayDeque<TaskCompleteListener> queue;
    public boolean flushing;

    /** Queues an entry; it runs on the next flush after the task has completed. */
    public final void dispatch(TaskCompleteListener entry) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(entry);
        }
    }

    /**
     * Runs and removes every queued entry. A flush that is already running picks up the entries
     * added meanwhile, so a second caller returns at once.
     */
    public final void flush(PlayCoreTask task) {
        synchronized (lock) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            TaskCompleteListener entry;
            synchronized (lock) {
                entry = queue.poll();
                if (entry == null) {
                    flushing = false;
                    return;
                }
            }
            entry.onTaskComplete(task);
        }
    }
}
