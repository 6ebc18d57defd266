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
    public final int getSpanSize(int i2) {
        // The manager's span count makes a header span all columns; other items take
        // one.
        return this.adapter.isHeaderPosition(i2) ? this.manager.getSpanCount() : 1;
    }
}
