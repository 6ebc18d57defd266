/*
 * Binds the favourites list. Each row shows a contact's name, type label and circular photo, and
 * has three tap targets. Photos come from the BitmapUtils LruCache under the key photoUri + "fav".
 * On a miss the row shows an initial or a person icon, and a ContactDetailLoader is started when
 * the contact has a photo URI. The view button opens call history and the body goes to
 * ActionClickListener. The delete button hands the row to RemoveFavoriteListener, which calls
 * showEmptyState once the list is empty.
 */
package app.calls.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.SwipeAdapter;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import callbacks.ContactCallback;
import favorites.ContactViews;
import app.contacts2.ContactDetailLoader;
import model.ContactInfo;
import androidx.collection.LruCache;
import ui.listeners.BitmapUtils;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.Locale;

public final class FavoritesAdapter extends SwipeAdapter {
   public final Activity activity;
   public final ContactCallback host;
   public ArrayList items;

   public FavoritesAdapter(Activity activity, ArrayList items, ContactCallback host) {
      this.items = items;
      this.activity = activity;
      this.host = host;
      activity.getResources().getDimensionPixelSize(R.dimen.list_item__contact_imageview_size);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      FavoriteViewHolder itemHolder = (FavoriteViewHolder) holder;
      EmptySwipeListener swipeListener = new EmptySwipeListener();
      itemHolder.swipeLayout.swipeListeners.add(swipeListener);

      ContactInfo contact = (ContactInfo) this.items.get(position);
      String name = contact.displayName;
      itemHolder.nameText.setText(name);
      String typeLabel = contact.typeLabel;
      itemHolder.typeText.setText(typeLabel);
      boolean hasPhoto = !TextUtils.isEmpty(contact.photoUri);
      Bitmap photo = null;
      if (hasPhoto) {
         BitmapUtils bitmapUtils = BitmapUtils.instance;
         String cacheKey = contact.photoUri + "fav";
         LruCache<String, Bitmap> cache = bitmapUtils.cache;
         // The shared cache may not exist yet. A bitmap is used only on a hit. Otherwise photo
         // stays null and the fallback path below runs.
         if (cache != null) {
            Bitmap cached = (Bitmap) cache.get(cacheKey);
            if (cached != null) {
               photo = cached;
            }
         }
      }

      CircularContactView photoView = itemHolder.photo;
      if (photo != null) {
         photoView.setImageBitmap(photo);
      } else {
         // With no name there is no initial. The view is reset and advanced until its image child
         // is current. It then gets the person drawable, the background colour and its own content
         // size.
         if (TextUtils.isEmpty(name)) {
            int color = ContextCompat.getColor(this.activity, R.color.img_back_color);
            photoView.reset(true);

            while (photoView.getCurrentView() != photoView.imageView) {
               photoView.showNext();
            }

            photoView.imageResId = R.drawable.ic_person_white_120dp;
            photoView.fallbackMode = color;
            int size = photoView.contentSize;
            photoView.updateContent(size, size);
         } else {
            // Uses the first character in upper case for the default locale, so "support" shows
            // "S".
            String initial = TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
            photoView.showText(ContextCompat.getColor(this.activity, R.color.img_back_color), initial);
         }

         // Runs only on a cache miss for a contact with a photo URI. The placeholder drawn above
         // is what the row shows while the loader works.
         if (hasPhoto) {
            new ContactDetailLoader(this.activity, contact.contactId).loadDetails(new FavoritePhotoCallback(this, itemHolder));
         }
      }

      // These listeners capture position at bind time. RemoveFavoriteListener's range notification
      // rebinds the later rows, so their captured positions are refreshed.
      OpenCallHistoryListener historyListener = new OpenCallHistoryListener(this, contact, position);
      itemHolder.viewButton.setOnClickListener(historyListener);
      ActionClickListener itemListener = new ActionClickListener(this, 4, contact);
      itemHolder.itemLayout.setOnClickListener(itemListener);
      RemoveFavoriteListener removeListener = new RemoveFavoriteListener(this, itemHolder, position, contact);
      itemHolder.deleteButton.setOnClickListener(removeListener);
      // Registers this position and row view with the SwipeAdapter's swipe manager.
      swipeManager.bindPosition(position, itemHolder.itemView);
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(this.activity);
      return new FavoriteViewHolder(inflater.inflate(R.layout.fav_rv, parent, false));
   }

   /** Shows the favourites tab's empty view in place of the list, once the last row is gone. */
   public final void showEmptyState() {
      ContactViews views = (ContactViews) this.host.views;
      views.emptyView.setVisibility(View.VISIBLE);
      views.favoritesList.setVisibility(View.GONE);
   }

   @Override
   public final void onDataChanged() {
   }
}
