// Stand-in for Play Core's ReviewManager: requests the review flow through its InAppReviewManager
// (MainActivity does that inline) and launches it. The stand-in launch shows nothing and completes
// at once, as the real flow does when the store decides not to show the card.
package review;

import android.app.Activity;

import androidx.emoji2.text.t_2;

public final class ReviewManager {
    public final InAppReviewManager delegate;

    public ReviewManager(InAppReviewManager delegate) {
        this.delegate = delegate;
    }

    /** Runs the review flow of the given info for the activity; the task's result is null. */
    public final t_2 launchReviewFlow(Activity activity, ReviewInfo info) {
        InAppReviewManager.logger.logInfo("launchReviewFlow (%s)", info.packageName);
        t_2 task = new t_2();
        task.setResult(null);
        return task;
    }
}
