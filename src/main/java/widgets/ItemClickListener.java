package widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a RecyclerView's touches and reports a single tap on a row to the listener, with the
 * row's view and adapter position. Scrolls and flings are not taps and pass through untouched.
 */
public class ItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public ItemClickListener(RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new TapListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // Touches that start outside any row never reach the detector. onTouchEvent is true for
        // the lift that TapListener reports as a single tap, so each tap is reported once.
        if (child != null && this.gestureDetector.onTouchEvent(event)) {
            // The adapter position can be RecyclerView.NO_POSITION (-1) while the row's data is
            // changing.
            this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // The touch is never consumed, so the rows keep their own pressed states.
        return false;
    }

    /**
     * Tells the gesture detector that a finger lifted without moving: a tap.
     */
    static final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }
}
