// Stand-in for Play Core's TaskCompletionSource: the side of a task that completes it.
package executors;

import androidx.emoji2.text.PlayCoreTask;

public final class ExtractionCallback {
    public final PlayCoreTask task = new PlayCoreTask();

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final void setException(Exception error) {
        task.setException(error);
    }

    public final boolean trySetException(Exception error) {
        return task.trySetException(error);
    }
}
