// Stand-in for R8's name of RecyclerView.Adapter (recyclerview 1.3.2): the app's adapters
// override a/b/c/e/f, which hand on to getItemCount, getItemId, getItemViewType,
// onBindViewHolder and onCreateViewHolder of the real adapter.
package c1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class i0_2 extends RecyclerView.Adapter<j1_2> {
    /** The number of rows. */
    public abstract int a();

    /** The stable id of a row; none by default. */
    public long b(int position) {
        return RecyclerView.NO_ID;
    }

    /** The view type of a row; one type by default. */
    public int c(int position) {
        return 0;
    }

    /** Binds the row at position to the holder. */
    public abstract void e(j1_2 holder, int position);

    /** Creates a holder; parent is the RecyclerView that shows it. */
    public abstract j1_2 f(RecyclerView parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final long getItemId(int position) {
        return b(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(j1_2 holder, int position) {
        e(holder, position);
    }

    @Override
    public final j1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f((RecyclerView) parent, viewType);
    }
}
