/*
 * Holds the aspect-ratio frame, card, image and default-marker layout of a player row. All four
 * are looked up once, in the constructor, so binding code can use the final fields directly.
 */
package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.torteren.calling.iphone.dialer.callingscreen.R;

public final class PlayerViewHolder extends ViewHolder {
   public final AspectRatioFrameLayout rootLayout;
   public final CardView card;
   public final ImageView imageView;
   public final LinearLayout defaultLayout;

   public PlayerViewHolder(View v) {
      super(v);
      this.rootLayout = (AspectRatioFrameLayout) v.findViewById(R.id.rootLayout);
      this.card = (CardView) v.findViewById(R.id.loutImageView);
      this.imageView = (ImageView) v.findViewById(R.id.imageView);
      this.defaultLayout = (LinearLayout) v.findViewById(R.id.loutDefault);
   }
}
