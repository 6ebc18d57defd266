// Stand-in for Android-Image-Cropper's CropImageActivity (not served). It takes the same Intent
// ("CROP_IMAGE_EXTRA_BUNDLE" holding "CROP_IMAGE_EXTRA_SOURCE" and "CROP_IMAGE_EXTRA_OPTIONS"),
// crops the largest centred part of the image with the requested aspect ratio (the whole image
// when the ratio is not fixed), masks it to an oval for the OVAL shape, writes it to the options'
// output Uri (JPEG, or PNG for an oval so that its corners stay transparent) and returns RESULT_OK
// with a p9.CropActivityResult as "CROP_IMAGE_EXTRA_RESULT"; a failure returns 204 as the library
// does.
// It shows no crop window: the crop is made as soon as the screen opens.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import p9.CropActivityResult;
import p9.CropImageOptions;
import p9.CropShape;

public class CropImageActivity extends Activity {
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        try {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
            CropImageOptions options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
            Uri output = crop(source, options);
            Intent data = new Intent();
            data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropActivityResult(output));
            setResult(RESULT_OK, data);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            setResult(CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }

    private Uri crop(Uri source, CropImageOptions options) throws IOException {
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("Cannot decode " + source);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (options.fixAspectRatio) {
            // For 9:16 on a 1000x1000 picture: 562x1000 from x = 219.
            if ((long) width * options.aspectRatioY > (long) height * options.aspectRatioX) {
                width = (int) ((long) height * options.aspectRatioX / options.aspectRatioY);
            } else {
                height = (int) ((long) width * options.aspectRatioY / options.aspectRatioX);
            }
        }
        int left = (image.getWidth() - width) / 2;
        int top = (image.getHeight() - height) / 2;
        boolean oval = options.cropShape == CropShape.OVAL;
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (oval) {
            canvas.drawOval(new RectF(0, 0, width, height), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(image, new Rect(left, top, left + width, top + height), new Rect(0, 0, width, height), paint);

        Uri output = options.outputUri;
        if (output == null || Uri.EMPTY.equals(output)) {
            output = Uri.fromFile(File.createTempFile("cropped", oval ? ".png" : ".jpg", getCacheDir()));
        }
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(oval ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return output;
    }
}
