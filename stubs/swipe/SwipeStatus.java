// Stand-in for AndroidSwipeLayout's SwipeLayout.Status (com.daimajia.swipe, not served): what
// SwipeLayout.getOpenStatus() reports.
package swipe;

public enum SwipeStatus {
    Middle,
    Open,
    Close
}
