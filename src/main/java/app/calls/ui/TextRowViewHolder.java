package app.calls.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import c1.j1_2;

/**
 * Holder for a row with one title and a tap container.
 */
public final class TextRowViewHolder extends j1_2 {
   public LinearLayout container;
   public TextView title;

   public TextRowViewHolder(View view) {
      super(view);
   }
}
