// Stand-in for Play Core's executor-bound task listeners: once the task completes, the listener is
// called on the given executor; a success listener only when the task succeeded.
package executors;

import androidx.emoji2.text.PlayCoreTask;

import java.util.concurrent.Executor;

import tasks.SuccessListener;
import tasks.TaskCompleteListener;

public final class ExecutorCallback implements TaskCompleteListener {
    public final Executor executor;
    public final SuccessListener successListener;
    public final TaskCompleteListener completeListener;

    public ExecutorCallback(Executor executor, SuccessListener successListener) {
        this.executor = executor;
        this.successListener = successListener;
        this.completeListener = null;
    }

    public ExecutorCallback(Executor executor, TaskCompleteListener completeListener) {
        this.executor = executor;
        this.successListener = null;
        this.completeListener = completeListener;
    }

    @Override
    public final void onTaskComplete(final PlayCoreTask task) {
        if (completeListener != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    completeListener.onTaskComplete(task);
                }
            });
        } else if (task.isSuccessful()) {
            final Object result = task.getResult();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    successListener.onSuccess(result);
                }
            });
        }
    }
}
