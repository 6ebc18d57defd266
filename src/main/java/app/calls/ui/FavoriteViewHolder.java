/*
 * Looks up every view of a favourites row once, at construction, from the fav_rv layout.
 * FavoritesAdapter then binds content and listeners to these fields.
 */
package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.Swipe.SwipeLayout;

public final class FavoriteViewHolder extends ViewHolder {
   /**
    * Row body. FavoritesAdapter gives it an ActionClickListener with code 4.
    */
   public final RelativeLayout itemLayout;
   public final TextView nameText;
   /**
    * Opens the contact's call history through OpenCallHistoryListener.
    */
   public final ImageView viewButton;
   public final CircularContactView photo;
   /**
    * RemoveFavoriteListener drops this layout from the swipe manager's list when the row is
    * deleted.
    */
   public final SwipeLayout swipeLayout;
   public final TextView typeText;
   /**
    * Tapping it runs RemoveFavoriteListener for this row.
    */
   public final LinearLayout deleteButton;

   public FavoriteViewHolder(View v) {
      super(v);
      this.swipeLayout = (SwipeLayout) v.findViewById(R.id.swipe);
      this.photo = (CircularContactView) v.findViewById(R.id.contact_photo);
      this.viewButton = (ImageView) v.findViewById(R.id.viewBtn);
      this.nameText = (TextView) v.findViewById(R.id.tvName);
      this.typeText = (TextView) v.findViewById(R.id.tvType);
      this.itemLayout = (RelativeLayout) v.findViewById(R.id.itemLyt);
      this.deleteButton = (LinearLayout) v.findViewById(R.id.delete);
   }
}
