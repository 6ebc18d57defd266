/*
 * Tests that a gallery image picked on two screens goes through CropImageActivity with the options
 * each screen asks for, and that the crop result comes back to that screen. Gallery is a
 * ContentProvider that answers every query and file open from one static path, and picture writes
 * a blue PNG into the cache directory. crop takes the caller's next started intent, runs the
 * cropper on it, feeds the cropper's result code and intent back to the caller, idles the main
 * looper, and returns the options stored in the request. Native graphics mode makes the Bitmap
 * encoding and decoding real.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import p9.CropImageOptions;
import p9.CropShape;

/** A picked gallery image goes through the crop screen (request 203) and back to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropTest {

    /** The gallery's media provider: a picked image's "_data" column (its file path) and its bytes. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates reads the file the test sets; it
         * must be set before any query or open.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Every URI gets the same one-row cursor and the projection and selection are ignored, so
         * any picked id resolves to path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        /**
         * Opens the file read-only and throws FileNotFoundException if path names no file.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Reports PNG for every URI, which matches what picture writes.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static File picture(int width, int height) throws IOException {
        // The bitmap is filled with one colour so the encoded image has known, non-empty content.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The file name is fixed, so each call overwrites the same picked.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs the crop screen on the caller's request, hands its result back to the caller and
     * returns the crop options that the caller asked for.
     */
    private static CropImageOptions crop(Activity caller) {
        // The caller's next started activity must be the crop request; the assertion fails early
        // if the caller started something else.
        Intent request = shadowOf(caller).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), request.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        // Passing the original request intent lets the caller match the result to its request,
        // using the cropper's own result code and data.
        shadowOf(caller).receiveResult(request, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Idling lets the caller's result handling, and anything it posts, run before the caller
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // The options are read back from the request's bundle, so they show what the caller asked
        // for and not what the cropper produced.
        return request.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
    }

    @Test
    public void aThemePhotoIsCroppedToNineBySixteenForThePreview() throws IOException {
        // The source is square at 400 by 400, so the 9:16 ratio checked below comes from the
        // options and not from the image.
        Gallery.path = picture(400, 400).getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IndividualPreviewActivity.class)
                .putExtra("VideoPath", "android.resource://x/1").putExtra("ContNumber", "5551234");
        IndividualPreviewActivity preview = Robolectric.buildActivity(IndividualPreviewActivity.class, start).setup().get();
        preview.findViewById(R.id.btnChangeTheme).performClick();
        // The change-theme button opens a dialog, and its DIY photo row starts the gallery pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.loutDiyPhoto).performClick();
        Intent pick = shadowOf(preview).getNextStartedActivity();
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));

        CropImageOptions options = crop(preview);
        assertEquals(9, options.aspectRatioX);
        assertEquals(16, options.aspectRatioY);
        // After the crop, the preview starts PreviewSetActivity, passes on the number it got as
        // ContNumber under ContactNumber, and finishes.
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(PreviewSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5551234", next.getStringExtra("ContactNumber"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aFakeCallersPhotoIsCroppedToAnOval() throws IOException {
        // A non-square 300 by 200 image, picked below as a file: URI rather than through a
        // provider.
        File picked = picture(300, 200);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        FakeCallSettingActivity settings = Robolectric.setupActivity(FakeCallSettingActivity.class);
        settings.findViewById(R.id.btn_change_photo).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertEquals(CropShape.OVAL, crop(settings).cropShape);
        // Once the oval crop returns, the input controller holds an image and shows its remove
        // button.
        assertEquals(View.VISIBLE, settings.inputController.removeButton.getVisibility());
        assertTrue(settings.inputController.hasImage);
    }
}
