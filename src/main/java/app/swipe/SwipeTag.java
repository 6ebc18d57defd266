/*
 * Kept in a SwipeLayout's tag so rebinding reuses its listener and position holder.
 */
package app.swipe;

public final class SwipeTag {
    public SwipeStateListener swipeListener;
    public SwipeIndexHolder positionHolder;
}
