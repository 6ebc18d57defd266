// Stand-in for AndroidSwipeLayout's SwipeAdapterInterface (com.daimajia.swipe, served only for
// the pre-AndroidX support library): an adapter whose rows hold a SwipeLayout names the layout's id.
package swipeadapter;

public interface SwipeItemAdapter {
    int getSwipeLayoutResourceId();
}
