/*
 * Holds a video tile's card, container, thumbnail and default marker. TrendingVideoAdapter and
 * VideoCategoryAdapter assign these fields after construction.
 */
package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class VideoViewHolder extends ViewHolder {
   public LinearLayout defaultView;
   public CardView card;
   public LinearLayout container;
   public ImageView thumbnail;

   public VideoViewHolder(View itemView) {
      super(itemView);
   }
}
