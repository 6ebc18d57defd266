package observers;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.AutofitRecyclerView;

/**
 * Keeps a list's empty view in step with its adapter (kind 2: AutofitRecyclerView): with no
 * adapter or no rows the empty view shows and the list hides, otherwise the reverse. Nothing
 * happens until the list has an empty view.
 */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final AutofitRecyclerView recyclerView;

    public EmptyViewObserver(int kind, AutofitRecyclerView recyclerView) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        // A list without an empty view keeps its own visibility.
        View emptyView = this.recyclerView.emptyView;
        if (emptyView == null) {
            return;
        }
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        // A missing adapter counts as empty.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Inserts and removes change the row count, so they recheck; change and move events keep the
     * inherited no-op.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
