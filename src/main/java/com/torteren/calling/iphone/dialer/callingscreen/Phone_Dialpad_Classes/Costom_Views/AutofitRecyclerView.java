package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import observers.EmptyViewObserver;

/**
 * Grid-based list that reports its empty state through an observer bound to this view; the layout
 * manager is set in the constructor, so callers need not supply one.
 */
public class AutofitRecyclerView extends RecyclerView {

    /**
     * Observer attached to the adapter to detect when it's empty.
     */
    public final EmptyViewObserver emptyObserver = new EmptyViewObserver(2, this);
    /**
     * Observed empty view.
     */
    public View emptyView;

    /**
     * Create a new recycler view.
     *
     * @param context
     *            Context to create the view in.
     * @param attrs
     *            Attributes to apply to the view.
     */
    public AutofitRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Attributes are null when the view is built in code; the column width is read only when
        // inflated from XML.
        if (null != attrs) {
            // Get the attribute for column width.
            int[] attrsArray = { android.R.attr.columnWidth, };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // Read the attribute value; it is not used.
            array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        // Single column grid.
        int spanCount = 1;
        // A span count of 1 makes the grid lay out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(gridLayoutManager);
    }

    /**
     * Sets the adapter for this view.
     *
     * @param newAdapter
     *            Adapter to observe data changes for.
     */
    @Override
    public void setAdapter(final RecyclerView.Adapter newAdapter) {
        // The observer leaves the old adapter, so it watches only the adapter set last.
        if (null != getAdapter()) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(newAdapter);
        if (null != newAdapter) {
            newAdapter.registerAdapterDataObserver(emptyObserver);
        }

        // Forces an immediate empty-state check, so the empty view is right even before any data
        // change, including when the adapter is null.
        emptyObserver.onChanged();
    }

    @Override
    public final void onMeasure(final int widthSpec, final int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

    }

    /**
     * Set the view to show for the empty state.
     *
     * @param newEmptyView
     *            View to show when the data is empty.
     */
    public void setEmptyView(final View newEmptyView) {
        this.emptyView = newEmptyView;

        // Re-runs the check so a newly set empty view is shown or hidden at once.
        emptyObserver.onChanged();
    }
}
