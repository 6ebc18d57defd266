/*
 * Caches the message text and delete icon of one quick-response row, found once by id, for
 * MultiTypeAdapter's mode 2 binding and its delete click.
 */
package app.calls.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

public final class QuickResponseViewHolder extends ViewHolder {
   public final MaterialTextView messageText;
   public final AppCompatImageView deleteButton;

   public QuickResponseViewHolder(View itemView) {
      super(itemView);
      View root = itemView;
      View found = root.findViewById(R.id.tv_msg);
      this.messageText = (MaterialTextView)found;
      found = root.findViewById(R.id.iv_delete);
      this.deleteButton = (AppCompatImageView)found;
   }
}
