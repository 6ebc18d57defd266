package c1;

import androidx.recyclerview.widget.RecyclerView;

import app.calls.ui.SectionedRecyclerAdapter;

/**
 * Passes changes of the sectioned list's inner adapter on to the wrapper (kind 1): the wrapper
 * shows rows only while the inner adapter has some (enabled), and repeats each change so the RecyclerView redraws.
 */
public final class SectionDataObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final SectionedRecyclerAdapter adapter;

    public SectionDataObserver(int kind, SectionedRecyclerAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    public final void updateEnabled() {
        // Recomputed before every redraw, so an emptied inner adapter hides the wrapper's rows
        // too.
        this.adapter.enabled = this.adapter.innerAdapter.getItemCount() > 0;
    }

    @Override
    public void onChanged() {
        updateEnabled();
        this.adapter.notifyDataSetChanged();
    }

    // Positions are the inner adapter's; the wrapper redraws all rows, since its own positions
    // are shifted by the headers.
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserts and removals also shift the header positions, so they take the same full redraw.
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
