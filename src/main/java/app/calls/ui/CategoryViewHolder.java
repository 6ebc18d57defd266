package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c1.j1_2;

/**
 * Holder for one category tile: title, thumbnail and tap target.
 */
public final class CategoryViewHolder extends j1_2 {
   public LinearLayout container;
   public ImageView thumbnail;
   public TextView title;

   public CategoryViewHolder(View view) {
      super(view);
   }
}
