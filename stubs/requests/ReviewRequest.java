// Stand-in for Play Core's requestInAppReview call to the Play Store's review service. The
// stand-in store grants the request: the task's result is a ReviewInfo for the package.
package requests;

import executors.ExtractionCallback;
import review.InAppReviewManager;
import review.ReviewInfo;

public final class ReviewRequest implements Runnable {
    public final InAppReviewManager reviewManager;
    /** Fails if the connection to the store breaks before the request ran. */
    public final ExtractionCallback connectionCallback;
    public final ExtractionCallback completion;
    /** The library's request kind; 3 is the review-flow request. */
    public final int kind;

    public ReviewRequest(InAppReviewManager reviewManager, ExtractionCallback connectionCallback, ExtractionCallback completion, int kind) {
        this.reviewManager = reviewManager;
        this.connectionCallback = connectionCallback;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final void run() {
        InAppReviewManager.logger.logInfo("onGetLaunchReviewFlowInfo");
        completion.setResult(new ReviewInfo(reviewManager.packageName));
    }
}
