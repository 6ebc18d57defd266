package com.torteren.calling.iphone.dialer.callingscreen.Librarys;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the section at the top pinned above the rows; the last row of
 * a section pushes it up as the next section's header arrives. The adapter says per position
 * whether the header shows (PinnedHeaderAdapter), and fills it. A side bar (the A–Z strip) given to
 * the list is shown only while the list has rows.
 */
public class PinnedHeaderListView extends ListView {

    /** Implemented by the adapter of a PinnedHeaderListView. */
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /**
         * Any value other than the three constants above hides the header, as the default branch
         * of configureHeaderView does.
         */
        int getPinnedHeaderState(int position);

        /** Fills the header for the section of position; alpha 0–255 while it is pushed up. */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    public PinnedHeaderAdapter pinnedHeaderAdapter;
    public View headerView;
    public boolean headerViewVisible;
    public int headerViewWidth;
    public int headerViewHeight;
    public boolean enableHeaderTransparencyChanges = true;
    public View sideBarView;
    public ListAdapter observedAdapter;
    /**
     * Keeps the side bar in step with the row count. It is registered on the current adapter only.
     */
    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateSideBar();
        }

        @Override
        public void onInvalidated() {
            updateSideBar();
        }
    };

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        this.headerView = view;
        // A pinned header over a fading edge would look cut, so the edge is dropped.
        if (view != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    /** When false the pushed-up header stays opaque. */
    public void setEnableHeaderTransparencyChanges(boolean enable) {
        this.enableHeaderTransparencyChanges = enable;
    }

    public void setSideBarView(View sideBarView) {
        this.sideBarView = sideBarView;
        updateSideBar();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its changes no longer toggle the side bar.
        // This also lets the same adapter be set again, since a data set rejects an observer that
        // is already registered.
        if (this.observedAdapter != null) {
            this.observedAdapter.unregisterDataSetObserver(this.dataObserver);
        }
        super.setAdapter(adapter);
        this.observedAdapter = adapter;
        // An adapter without PinnedHeaderAdapter gets no pinned header, because
        // configureHeaderView then returns at once.
        this.pinnedHeaderAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.dataObserver);
        }
        updateSideBar();
    }

    public final void updateSideBar() {
        if (this.sideBarView != null) {
            boolean hasRows = this.observedAdapter != null && this.observedAdapter.getCount() > 0;
            this.sideBarView.setVisibility(hasRows ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.headerView != null) {
            // The header is not a child of the list, so it is measured here with the list's own
            // specs. Its height is needed for the push-up sums below.
            measureChild(this.headerView, widthMeasureSpec, heightMeasureSpec);
            this.headerViewWidth = this.headerView.getMeasuredWidth();
            this.headerViewHeight = this.headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.headerView != null) {
            this.headerView.layout(0, 0, this.headerViewWidth, this.headerViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /** Places and fills the pinned header for the first visible position. */
    public void configureHeaderView(int position) {
        if (this.headerView == null || this.pinnedHeaderAdapter == null) {
            return;
        }
        switch (this.pinnedHeaderAdapter.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
                this.pinnedHeaderAdapter.configurePinnedHeader(this.headerView, position, 255);
                // The header is laid out again only when it has moved, not on every call.
                if (this.headerView.getTop() != 0) {
                    this.headerView.layout(0, 0, this.headerViewWidth, this.headerViewHeight);
                }
                this.headerViewVisible = true;
                break;
            }
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                View firstView = getChildAt(0);
                // With no rows, bottom equals the header height, so the header sits at 0 and is
                // fully opaque.
                int bottom = firstView != null ? firstView.getBottom() : this.headerViewHeight;
                int y;
                int alpha;
                // Example: header 40 px and first row bottom at 30 give y = -10 and alpha = 255 *
                // 30 / 40 = 191 (integer division). A bottom of 0 gives alpha 0.
                if (bottom < this.headerViewHeight) {
                    y = bottom - this.headerViewHeight;
                    alpha = 255 * (this.headerViewHeight + y) / this.headerViewHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                this.pinnedHeaderAdapter.configurePinnedHeader(this.headerView, position, this.enableHeaderTransparencyChanges ? alpha : 255);
                if (this.headerView.getTop() != y) {
                    this.headerView.layout(0, y, this.headerViewWidth, this.headerViewHeight + y);
                }
                this.headerViewVisible = true;
                break;
            }
            default:
                // dispatchDraw then skips the header. It keeps its last layout.
                this.headerViewVisible = false;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.headerViewVisible) {
            // The header is drawn after the rows, so it covers them.
            drawChild(canvas, this.headerView, getDrawingTime());
        }
    }
}
