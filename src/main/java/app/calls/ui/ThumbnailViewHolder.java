/*
 * Holds the views of one thumbnail card with left and right layouts; the fields start null and
 * must be assigned by whichever code inflates the row.
 */
package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ThumbnailViewHolder extends ViewHolder {
    public CardView cardView;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public ImageView thumbnail;


    public ThumbnailViewHolder(View view) {
        super(view);
    }
}
