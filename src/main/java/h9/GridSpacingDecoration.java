package h9;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for the photo grid: every cell gets the same margin on each side, so two cells side
 * by side are twice that apart, as far as the grid's own 40 px padding.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * In pixels, not dp: two neighbouring cells end up 2 × 20 = 40 px apart on every screen
     * density.
     */
    public static final int SPACING = 20;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side of each cell gets the same offset, so edge cells are not treated differently
        // from inner ones.
        outRect.set(SPACING, SPACING, SPACING, SPACING);
    }
}
