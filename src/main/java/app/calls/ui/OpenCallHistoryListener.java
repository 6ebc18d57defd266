/*
 * Opens CallHistoryDetailActivity for one favourite contact. It passes the contact id and number,
 * "show_logs" false and the title "Favourites", using the host activity reached through the
 * adapter's ContactCallback views.
 */
package app.calls.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import callbacks.ContactCallback;
import model.ContactInfo;
import favorites.ContactViews;

public final class OpenCallHistoryListener implements View.OnClickListener {
   public final ContactInfo contact;
   public final FavoritesAdapter favorites;

   public OpenCallHistoryListener(FavoritesAdapter favorites, ContactInfo contact, int position) {
      this.favorites = favorites;
      this.contact = contact;
   }

   @Override
   public final void onClick(View view) {
      ContactCallback callback = this.favorites.host;
      // The activity comes from the host's ContactViews, not from the adapter's own activity
      // field.
      Intent intent = new Intent((Activity) ((ContactViews) callback.views).activity, CallHistoryDetailActivity.class);
      intent.putExtra("contact_id", contact.contactId);
      intent.putExtra("phone_number", contact.number);
      intent.putExtra("show_logs", false);
      intent.putExtra("title", "Favourites");
      ((Activity) ((ContactViews) callback.views).activity).startActivity(intent);
      ((Activity) ((ContactViews) callback.views).activity).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
   }
}
