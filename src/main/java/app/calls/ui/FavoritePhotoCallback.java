package app.calls.ui;

import android.graphics.Bitmap;

import app.contacts2.ContactPhotoCallback;
import ui.listeners.BitmapUtils;

import java.util.ArrayList;

/**
 * Shows a favourite's photo in its row once it has loaded, and caches it under the photo name
 * plus "fav", where FavoritesAdapter looks first on the next bind.
 */
public final class FavoritePhotoCallback implements ContactPhotoCallback {
    public final FavoritesAdapter adapter;
    public final FavoriteViewHolder holder;

    public FavoritePhotoCallback(FavoritesAdapter adapter, FavoriteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onContactLoaded(ArrayList<String> items, boolean photoLoaded, String photoName, Bitmap photo) {
        // A failed or missing load leaves the row's current image as it is.
        if (!photoLoaded || photo == null) {
            return;
        }
        // With no photo name the photo is still shown but not cached.
        if (photoName != null) {
            BitmapUtils.instance.cache.put(photoName + "fav", photo);
        }
        holder.photo.setImageBitmap(photo);
    }
}
