/*
 * Caches the views of one recent-calls row, which sits inside a SwipeLayout. CallLogClickListener
 * uses swipeLayout to unregister the row from the adapter's swipe manager when the row is deleted.
 */
package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.button.MaterialButton;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.Swipe.SwipeLayout;

public final class CallHistoryViewHolder extends ViewHolder {
   public final LinearLayout deleteContainer;
   public final SwipeLayout swipeLayout;
   public final TextView contactName;
   public final TextView infoText;
   public final ImageView outgoingIcon;
   public final RelativeLayout infoLayout;
   public final ImageView viewButton;
   public final TextView timeText;
   public final MaterialButton showAllButton;

   /**
    * Each view is found once by id; an id missing from the layout leaves its field null, and the
    * failure only shows when that field is first used.
    */
   public CallHistoryViewHolder(View itemView) {
      super(itemView);
      View root = itemView;
      View found = root.findViewById(R.id.delete);
      deleteContainer = (LinearLayout)found;
      found = root.findViewById(R.id.swipe);
      swipeLayout = (SwipeLayout)found;
      found = root.findViewById(R.id.contactNameTextView);
      contactName = (TextView)found;
      found = root.findViewById(R.id.tvInfo);
      infoText = (TextView)found;
      found = root.findViewById(R.id.outgoingImg);
      outgoingIcon = (ImageView)found;
      found = root.findViewById(R.id.infoLayout);
      infoLayout = (RelativeLayout)found;
      found = root.findViewById(R.id.viewBtn);
      viewButton = (ImageView)found;
      found = root.findViewById(R.id.timeTxt);
      timeText = (TextView)found;
      found = root.findViewById(R.id.button_show_all_history);
      showAllButton = (MaterialButton)found;
   }
}
