package app.calls.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup that lets section headers fill a whole grid row.
 */
public final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final SectionedRecyclerAdapter adapter;
    public final GridLayoutManager manager;

    public HeaderSpanLookup(SectionedRecyclerAdapter recyclerAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = recyclerAdapter;
        this.manager = gridLayoutManager;
    }

    // Headers take the full row
    @Override
    public final int getSpanSize(int position) {
        // The manager's span count makes a header span all columns; other items take
        // one.
        return this.adapter.isHeaderPosition(position) ? this.manager.getSpanCount() : 1;
    }
}
