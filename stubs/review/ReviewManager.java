// Stand-in for Play Core's ReviewManager: requests the review flow through its InAppReviewManager
// (MainActivity does that inline) and launches it. The stand-in launch shows nothing and completes
// at once, as the real flow does when the store decides not to show the card.
package review;

import android.app.Activity;

import androidx.emoji2.text.PlayCoreTask;

public final class ReviewManager {
    public final InAppReviewManager delegate;

    public ReviewManager(InAppReviewManager delegate) {
        this.delegate = delegate;
    }

    /** Runs the review flow of the given info for the activity; the task's result is null. */
    public final PlayCoreTask launchReviewFlow(Activity activity, ReviewInfo info) {
        // The activity is ignored; Play Core starts the review flow from it.
        InAppReviewManager.logger.logInfo("launchReviewFlow (%s)", info.packageName);
        PlayCoreTask task = new PlayCoreTask();
        task.setResult(null);
        return task;
    }
}
