package widgets;

import android.view.View;

/**
 * Receives a tap on one row of a RecyclerView watched by ItemClickListener.
 */
public interface OnItemClickListener {
    /**
     * position may be RecyclerView.NO_POSITION for a row whose data is changing.
     */
    void onItemClick(View view, int position);
}
