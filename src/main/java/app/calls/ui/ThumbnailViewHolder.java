package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import c1.j1_2;

/**
 * Thumbnail cell holder; its fields are assigned after inflation by whatever creates it.
 */
public final class ThumbnailViewHolder extends j1_2 {
    public CardView cardView;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public ImageView thumbnail;


    public ThumbnailViewHolder(View view) {
        super(view);
    }
}
