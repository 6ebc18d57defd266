// Stand-in for AndroidSwipeLayout's SimpleSwipeListener (com.daimajia.swipe, served only for the
// pre-AndroidX support library): the events that a SwipeLayout sends to each of its
// swipeListeners. Each does nothing until a listener overrides it.
package swipe;

import com.torteren.calling.iphone.dialer.callingscreen.Swipe.SwipeLayout;

public abstract class SimpleSwipeListener {
    public void onStartOpen(SwipeLayout layout) {
    }

    public void onOpen(SwipeLayout layout) {
    }

    public void onStartClose(SwipeLayout layout) {
    }

    public void onClose(SwipeLayout layout) {
    }
}
