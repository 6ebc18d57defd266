/*
 * Holds a row's container and title, which the constructor leaves null for the creating adapter to
 * assign.
 */
package app.calls.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TextRowViewHolder extends ViewHolder {
   public LinearLayout container;
   public TextView title;

   public TextRowViewHolder(View view) {
      super(view);
   }
}
