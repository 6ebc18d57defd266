/*
 * Tracks swipe-to-reveal rows in a RecyclerView. bindPosition finds the SwipeLayout inside each
 * bound row, attaches a SwipeStateListener and a SwipeIndexHolder once, and stores them in a
 * SwipeTag so later binds of the recycled view only update their positions. The listeners write
 * back into openPosition or selectedPositions depending on mode, and every bound layout stays in
 * swipeLayouts so closeAll and the listeners can close them.
 */
package app.swipe;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.Swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import androidx.recyclerview.widget.RecyclerView;
import swipeadapter.SwipeItemAdapter;

public final class SwipeManager {

    public int openPosition;
    public HashSet selectedPositions;
    public HashSet swipeLayouts;
    // 2 tracks several open positions, otherwise only one position is open at a time
    public int mode;
    public RecyclerView.Adapter adapter;

    // bind position and swipe
    public final void bindPosition(int position, View targetView) {
        SwipeIndexHolder positionHolder;
        SwipeStateListener swipeListener;
        // The adapter must be set before binding; with none, swipeId stays -1, findViewById finds
        // nothing and the exception below is thrown.
        RecyclerView.Adapter adapter = this.adapter;

        int swipeId = -1;
        if (adapter != null) {
            ((SwipeItemAdapter) adapter).getSwipeLayoutResourceId();
            swipeId = R.id.swipe;
        }

        positionHolder = new SwipeIndexHolder(this, position);
        final SwipeLayout swipeLayout = ((SwipeLayout) targetView.findViewById(swipeId));

        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // The tag keyed by swipeId marks a layout already wired; reusing it keeps recycled rows
        // from piling up duplicate listeners.
        if (swipeLayout.getTag(swipeId) == null) {
            swipeListener = new SwipeStateListener(this, position);
            swipeLayout.swipeListeners.add(swipeListener);
            if (swipeLayout.layoutListeners == null) {
                swipeLayout.layoutListeners = new ArrayList<>();
            }
            swipeLayout.layoutListeners.add(positionHolder);

            SwipeTag tag = new SwipeTag();
            tag.swipeListener = swipeListener;
            tag.positionHolder = positionHolder;
            swipeLayout.setTag(swipeId, tag);

            swipeLayouts.add(swipeLayout);

        } else {
            SwipeTag tag = (SwipeTag) swipeLayout.getTag(swipeId);
            swipeListener = tag.swipeListener;
            positionHolder = tag.positionHolder;

            // Both objects need the new position, or callbacks from a recycled row would report
            // the row it showed before.
            swipeListener.position = position;
            positionHolder.position = position;
        }
    }

    public final void closeAll() {
        int mode = this.mode;
        if (mode == 2) {
            selectedPositions.clear();
        } else {
            openPosition = -1;
        }
        Iterator it = swipeLayouts.iterator();
        while (it.hasNext()) {
            ((SwipeLayout)it.next()).close(true, true);
        }
    }

}
