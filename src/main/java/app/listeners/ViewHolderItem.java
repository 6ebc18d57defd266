/*
 * Holds five view references for one RecyclerView item row; the constructor leaves all five null,
 * so they must be assigned before binding.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ViewHolderItem extends ViewHolder {
      public RelativeLayout container;
      public CardView card;
      public ImageView thumbnail;
      public TextView title;
      public TextView subtitle;

    public ViewHolderItem(View itemView) {
        super(itemView);
    }
}
