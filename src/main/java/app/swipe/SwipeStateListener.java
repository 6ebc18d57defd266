/*
 * Swipe callbacks for one row that keep its SwipeManager's open state current. In mode 2 opened
 * rows are added to and removed from the selected set; in any other mode opening a row closes
 * every other registered layout and records its position as the single open one. Mode 1 also
 * closes the others as soon as an open starts.
 */
package app.swipe;

import com.torteren.calling.iphone.dialer.callingscreen.Swipe.SwipeLayout;

import java.util.Iterator;

import swipe.SimpleSwipeListener;

public final class SwipeStateListener extends SimpleSwipeListener {

    public final SwipeManager manager;
    public int position;


    public SwipeStateListener(SwipeManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void onClose(SwipeLayout layout) {
        // Closing in single mode clears openPosition regardless of which row was recorded there.
        if (manager.mode == 2) {
            manager.selectedPositions.remove(Integer.valueOf(position));
        } else {
            manager.openPosition = -1;
        }
    }

    @Override
    public final void onOpen(SwipeLayout swipeLayout) {
        if (manager.mode == 2) {
            manager.selectedPositions.add(Integer.valueOf(position));
            return;
        }

        Iterator it = manager.swipeLayouts.iterator();

        while (it.hasNext()) {
            SwipeLayout swipeLayout1 = (SwipeLayout) it.next();
            if (swipeLayout1 == swipeLayout) {
                continue;
            }
            swipeLayout1.close(true, true);
        }

        manager.openPosition = position;
    }

    @Override
    public final void onStartOpen(SwipeLayout swipeLayout) {
        if (manager.mode == 1) {
            Iterator it = manager.swipeLayouts.iterator();

            while (it.hasNext()) {
                SwipeLayout swipeLayout1 = (SwipeLayout) it.next();
                if (swipeLayout1 == swipeLayout) {
                    continue;
                }
                swipeLayout1.close(true, true);
            }
        }
    }


}
