/*
 * Groups the read, write and media-image storage permissions so they can be requested as one set.
 */
package ui.listeners;

import android.Manifest;

public abstract class StoragePermissions {
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES};
}
