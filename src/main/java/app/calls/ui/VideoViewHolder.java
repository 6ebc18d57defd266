package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import c1.j1_2;

/**
 * Holder for a video grid cell with selected marker.
 */
public final class VideoViewHolder extends j1_2 {
   public LinearLayout defaultView;
   public CardView card;
   public LinearLayout container;
   public ImageView thumbnail;

   public VideoViewHolder(View itemView) {
      super(itemView);
   }
}
