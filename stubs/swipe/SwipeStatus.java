// Stand-in for AndroidSwipeLayout's SwipeLayout.Status (com.daimajia.swipe, served only for the
// pre-AndroidX support library): what SwipeLayout.getOpenStatus() reports.
package swipe;

public enum SwipeStatus {
    Middle,
    Open,
    Close
}
