/*
 * Removes one favourite when its delete button is tapped. The step order is: unregister the row's
 * swipe layout, remove the item and notify the RecyclerView, close all swipes, then clear the
 * contact's starred flag in the contacts provider. Once the list is empty, the adapter switches to
 * its empty view.
 */
package app.calls.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.provider.ContactsContract;
import android.view.View;


import com.torteren.calling.iphone.dialer.callingscreen.Swipe.SwipeLayout;

import model.ContactInfo;
import app.swipe.SwipeManager;
import favorites.ContactViews;

import java.util.ArrayList;

public final class RemoveFavoriteListener implements View.OnClickListener {
   public final ContactInfo contact;
   public final FavoritesAdapter favorites;
   public final FavoriteViewHolder holder;
   /**
    * The adapter position at bind time. The range notification below keeps it current for the
    * remaining rows.
    */
   public final int position;

   public RemoveFavoriteListener(FavoritesAdapter favorites, FavoriteViewHolder holder, int position, ContactInfo contact) {
      this.favorites = favorites;
      this.holder = holder;
      this.position = position;
      this.contact = contact;
   }

   @Override
   public final void onClick(View v) {
      SwipeManager manager = favorites.swipeManager;
      SwipeLayout swipeLayout = this.holder.swipeLayout;
      manager.swipeLayouts.remove(swipeLayout);
      ArrayList items = favorites.items;
      // Removes by index. Remove(int) is chosen because position is an int.
      items.remove(position);
      FavoritesAdapter adapter = favorites;
      adapter.notifyItemRemoved(position);
      // Rebinds every row from the removed index onward so their listeners capture new positions.
      // With five items, removing index 1 rebinds indices 1 to 4.
      adapter.notifyItemRangeChanged(position, favorites.items.size());
      favorites.swipeManager.closeAll();
      String[] selectionArgs = new String[]{this.contact.contactId};
      Context context = (Activity) ((ContactViews) favorites.host.views).activity;
      ContentValues values = new ContentValues();
      values.put("starred", Integer.valueOf(0));
      // Clears "starred" for the row whose _id equals the contact id. That is what takes the
      // contact out of the favourites in the provider.
      context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id= ?", selectionArgs);
      if (favorites.items.size() <= 0) {
         favorites.showEmptyState();
      }
   }
}
