package rating;

import android.app.Activity;

import androidx.emoji2.text.PlayCoreTask;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

import prefs.PrefsStore;
import review.ReviewInfo;
import review.ReviewManager;
import tasks.TaskCompleteListener;

/**
 * Completion of the review prompt that MainActivity starts on a back press from the recents tab.
 * The first task brings the store's ReviewInfo: the review flow is launched with it and this
 * listener waits for the flow as well. When the flow has run, "ratingGiven" is stored so the
 * prompt does not come back. Either way the activity then finishes, as the back press asked.
 */
public final class ReviewFlowListener implements TaskCompleteListener {
    public final MainActivity activity;
    public final Activity host;
    public final PrefsStore prefs;

    public ReviewFlowListener(MainActivity activity, Activity host, PrefsStore prefs) {
        this.activity = activity;
        this.host = host;
        this.prefs = prefs;
    }

    @Override
    public final void onTaskComplete(PlayCoreTask task) {
        // Only the request task yields a ReviewInfo; the flow task does not, which is how the two
        // are told apart.
        if (task.isSuccessful() && task.getResult() instanceof ReviewInfo) {
            ReviewManager reviewManager = activity.reviewWrapper;
            // The same listener waits on the flow task, so its completion comes back to this
            // method.
            reviewManager.launchReviewFlow(host, (ReviewInfo) task.getResult()).addOnCompleteListener(this);
            return;
        }
        // The review flow has run (its result is null), or the request failed.
        if (task.isSuccessful()) {
            // A successful task without a ReviewInfo counts as the finished flow; the flow does
            // not report whether a review was written.
            prefs.putBoolean("ratingGiven", true);
        }
        activity.finish();
    }
}
