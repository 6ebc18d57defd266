package support;

/**
 * Limit of the review prompt: MainActivity asks for a review when the back-press count on the
 * recents tab (prefs "ratingCnt", set to 1 at each prompt) is 0 or reaches MAX_RATING_COUNT.
 */
public final class RatingLimits {
    /**
     * The count is set to 1 at each prompt, so it reaches 5 after four more increments.
     */
    public static final int MAX_RATING_COUNT = 5;

    private RatingLimits() {
    }
}
