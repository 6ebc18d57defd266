// Stand-in for Play Core's TaskCompletionSource: the side of a task that completes it.
package executors;

import androidx.emoji2.text.t_2;

public final class ExtractionCallback {
    public final t_2 task = new t_2();

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final void setException(Exception error) {
        task.f(error);
    }

    public final boolean trySetException(Exception error) {
        return task.trySetException(error);
    }
}
