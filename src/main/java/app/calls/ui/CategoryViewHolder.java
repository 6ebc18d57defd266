/*
 * Holds the title, thumbnail and clickable container of a category row. CategoryListAdapter
 * assigns all three fields right after construction.
 */
package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CategoryViewHolder extends ViewHolder {
   public LinearLayout container;
   public ImageView thumbnail;
   public TextView title;

   public CategoryViewHolder(View view) {
      super(view);
   }
}
