/*
 * Called by ContactsSubscriber kind 4 with numbers, starred flag, lookup key and photo.
 */
package app.contacts2;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface ContactPhotoCallback {
    void onContactLoaded(ArrayList<String> items, boolean photoLoaded, String photoName, Bitmap photo);
}
