// Stand-in for R8's name of GridLayoutManager.SpanSizeLookup (recyclerview 1.3.2): c(position)
// is the span size that the grid asks for.
package c1;

import androidx.recyclerview.widget.GridLayoutManager;

public abstract class v_2 extends GridLayoutManager.SpanSizeLookup {
    /** The number of columns the item at position takes. */
    public abstract int c(int position);

    @Override
    public final int getSpanSize(int position) {
        return c(position);
    }
}
