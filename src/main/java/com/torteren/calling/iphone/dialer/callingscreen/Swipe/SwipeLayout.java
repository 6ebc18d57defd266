package com.torteren.calling.iphone.dialer.callingscreen.Swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

import app.call.DispatchClickListener;
import app.swipe.SwipeIndexHolder;
import app.swipe.SwipeManager;
import swipe.SimpleSwipeListener;
import swipe.SwipeStatus;

/**
 * A list row that slides sideways to reveal an action under it (fav_rv, recent_rv): the first child
 * is the bottom view, laid out at the right edge (layout_gravity right); the last child is the
 * surface, dragged left by up to the bottom view's width. A drag released past half the width, or
 * flung left, opens the row; otherwise it closes. The swipeListeners hear onStartOpen, onOpen,
 * onStartClose and onClose. The layoutListeners hold the row's SwipeIndexHolder from the adapter's
 * SwipeManager; on every layout the row takes the open state that the manager keeps for its
 * position, so a recycled row does not show another row's state.
 */
public class SwipeLayout extends FrameLayout {
    public final List<SimpleSwipeListener> swipeListeners = new ArrayList<>();
    /**
     * Only SwipeIndexHolder entries are used, in onLayout. Null means there are none.
     */
    public ArrayList layoutListeners;
    public final ViewDragHelper dragHelper;
    // The state last reported to the swipe listeners.
    public SwipeStatus reportedStatus = SwipeStatus.Close;
    /**
     * The state the next layout should show. onLayout may replace it from the SwipeManager.
     */
    public boolean open = false;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public final View getSurfaceView() {
        // The surface is the last child, so FrameLayout draws it over the bottom view.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public final View getBottomView() {
        // With a single child there is no bottom view. The drag distance is then 0, and touches
        // fall through to FrameLayout.
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    public final int getDragDistance() {
        View bottom = getBottomView();
        // The measured width is 0 before the first measure pass.
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    public SwipeStatus getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return SwipeStatus.Close;
        }
        // Offsets are taken from the left padding. Example: with a 120 px bottom view, 0 is Close,
        // -120 is Open and -60 is Middle.
        int left = surface.getLeft() - getPaddingLeft();
        if (left == 0) {
            return SwipeStatus.Close;
        }
        if (left == -getDragDistance()) {
            return SwipeStatus.Open;
        }
        return SwipeStatus.Middle;
    }

    public void open(boolean smooth, boolean notify) {
        moveSurface(-getDragDistance(), smooth, notify);
        // The flag is set while the slide may still be running, so a layout during it places the
        // surface at the target.
        this.open = true;
    }

    public void close(boolean smooth, boolean notify) {
        moveSurface(0, smooth, notify);
        this.open = false;
    }

    public final void moveSurface(int offset, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int left = getPaddingLeft() + offset;
        if (smooth) {
            // The settling frames report their states through the drag callback.
            if (this.dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
            return;
        }
        surface.layout(left, surface.getTop(), left + surface.getMeasuredWidth(), surface.getTop() + surface.getMeasuredHeight());
        if (notify) {
            dispatchSwipeEvents();
        } else {
            // A silent move still updates reportedStatus, so a later dispatch does not report this
            // move.
            this.reportedStatus = getOpenStatus();
        }
        invalidate();
    }

    /** Tells the swipe listeners how the state changed since the last report. */
    public final void dispatchSwipeEvents() {
        SwipeStatus previous = this.reportedStatus;
        SwipeStatus current = getOpenStatus();
        if (previous == current) {
            return;
        }
        this.reportedStatus = current;
        // The listeners are copied, so one may add or remove listeners during its callback without
        // breaking the loop.
        List<SimpleSwipeListener> listeners = new ArrayList<>(this.swipeListeners);
        // Examples: Close to Middle gives onStartOpen only, and Middle to Open gives onOpen only.
        // A jump from Close to Open gives onStartOpen then onOpen; Open to Close gives
        // onStartClose then onClose.
        if (previous == SwipeStatus.Close) {
            for (SimpleSwipeListener listener : listeners) {
                listener.onStartOpen(this);
            }
        } else if (previous == SwipeStatus.Open) {
            for (SimpleSwipeListener listener : listeners) {
                listener.onStartClose(this);
            }
        }
        if (current == SwipeStatus.Open) {
            this.open = true;
            for (SimpleSwipeListener listener : listeners) {
                listener.onOpen(this);
            }
        } else if (current == SwipeStatus.Close) {
            this.open = false;
            for (SimpleSwipeListener listener : listeners) {
                listener.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.layoutListeners != null) {
            for (Object listener : this.layoutListeners) {
                if (listener instanceof SwipeIndexHolder) {
                    SwipeIndexHolder holder = (SwipeIndexHolder) listener;
                    SwipeManager manager = holder.manager;
                    // manager.mode 2 checks selectedPositions; any other mode checks the single
                    // openPosition. If several holders are present, the last one wins.
                    boolean positionOpen = manager.mode == 2
                            ? manager.selectedPositions.contains(Integer.valueOf(holder.position))
                            : manager.openPosition == holder.position;
                    this.open = positionOpen;
                }
            }
        }
        // FrameLayout puts the surface back at the left edge; an open row is moved back over.
        View surface = getSurfaceView();
        if (surface != null && this.open && getBottomView() != null) {
            int surfaceLeft = getPaddingLeft() - getDragDistance();
            // Only x changes. The vertical placement from FrameLayout is kept.
            surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getBottom());
        }
        // reportedStatus is set silently, so a layout never fires swipe events.
        this.reportedStatus = getOpenStatus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inside an AdapterView a tap on a closed row is passed on as an item click.
        if (getParent() instanceof AdapterView && !hasOnClickListeners()) {
            // An existing click listener is kept.
            setOnClickListener(new DispatchClickListener(11, this));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getBottomView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // The drag helper starts intercepting only once a horizontal drag passes touch slop.
        return this.dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getBottomView() == null) {
            return super.onTouchEvent(event);
        }
        this.dragHelper.processTouchEvent(event);
        // super still runs, so a tap reaches the click listener. Returning true keeps the rest of
        // the gesture coming here.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // The frame is reposted until settling ends.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Drags the surface only, between closed (0) and fully open (minus the bottom width). */
    public final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface is draggable, and only when there is a bottom view.
            return child == getSurfaceView() && getBottomView() != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // ViewDragHelper starts a drag past touch slop only when this range is above 0. A zero
            // range would block drags on a clickable surface.
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = getPaddingLeft() - getDragDistance();
            // Example: padding 0 and a 120 px bottom view clamp -150 to -120 and 20 to 0.
            return Math.max(min, Math.min(getPaddingLeft(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The vertical position is pinned; the surface only moves sideways.
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // The list must not take the gesture over as a scroll once the row is dragged.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchSwipeEvents();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int offset = releasedChild.getLeft() - getPaddingLeft();
            // Example with a 120 px bottom view: a slow release at -70 opens (past -60) and one at
            // -50 closes. A left fling faster than the minimum velocity opens from anywhere, and a
            // right fling that fast closes.
            if (xvel < -dragHelper.getMinVelocity() || (xvel <= dragHelper.getMinVelocity() && offset < -getDragDistance() / 2)) {
                open(true, true);
            } else {
                close(true, true);
            }
        }
    }
}
