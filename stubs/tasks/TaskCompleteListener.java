// Stand-in for Play Core's OnCompleteListener: called once its task has a result or an exception.
package tasks;

import androidx.emoji2.text.PlayCoreTask;

public interface TaskCompleteListener {
    void onTaskComplete(PlayCoreTask task);
}
