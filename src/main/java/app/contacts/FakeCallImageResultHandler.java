/*
 * Receives the two activity results of choosing a fake call photo, chosen by mode. Mode 0 takes
 * the Uri from the media picker, stores it in the shared FakeCallViewState, and launches the
 * cropper's CropImageActivity with a fixed square oval crop written to a temp file in app storage,
 * registering a mode 1 handler for its result. Mode 1 decodes the cropped file into a bitmap and
 * sets the photo, avatar, remove button and hasImage, which FakeCallClickListener later saves or
 * clears.
 */
package app.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatButton;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.IOException;

import fakecall.FakeCallViewState;
import launcher.ActivityLauncher;
import results.ResultListener;

/**
 * Image select/crop result handler.
 */
public final class FakeCallImageResultHandler implements ActivityResultCallback<Object>, ResultListener {

    public final int mode;
    public final FakeCallViewState host;

    public FakeCallImageResultHandler(FakeCallViewState host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onResult(Object output) {
        switch (mode) {
            case 0: {
                // Get uri for selected media
                Uri uri = (Uri) output;
                // A null Uri means the picker closed without a choice; only a log line is written
                // and the state stays as it was.
                if (uri != null) {
                    // Keep the selected image uri
                    host.imageUri = uri.toString();
                    // Start crop intent
                    if (host.imageUri != null) {
                        // Create temp file to store cropped image
                        try {
                            // The crop output goes to a temp file, separate from the saved
                            // fake_call_image.jpg, so the stored photo changes only when the
                            // settings are saved.
                            File imageFile = new File(((FakeCallSettingActivity) host.activity).getFilesDir(), "fake_call_image_temp.jpg");
                            imageFile.createNewFile();
                            ActivityLauncher launcher = (ActivityLauncher) host.launcher;
                            Uri imageUri = Uri.parse((String) host.imageUri);
                            p9.CropImageOptions options = new p9.CropImageOptions();
                            // Aspect 1 by 1 with fixAspectRatio locks the crop frame to a square,
                            // drawn with an oval shape and guidelines.
                            options.aspectRatioX = 1;
                            options.aspectRatioY = 1;
                            options.fixAspectRatio = true;
                            options.guidelines = p9.Guidelines.ON;
                            options.cropShape = p9.CropShape.OVAL;
                            options.outputUri = Uri.fromFile(imageFile);
                            FakeCallSettingActivity activity = (FakeCallSettingActivity) host.activity;
                            options.validate();
                            // Start crop activity
                            Intent intent = new Intent();
                            intent.setClass(activity, CropImageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                            // The crop result comes back to a new handler built with mode 1.
                            launcher.launch(intent, new FakeCallImageResultHandler(host, 1));
                        } catch (IOException e) {
                            // If the temp file cannot be created the crop never starts and the
                            // photo stays unchanged.
                            e.printStackTrace();
                        }
                    } else {
                        Context context = (FakeCallSettingActivity) host.activity;
                        Toast.makeText(context, context.getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("PhotoPicker", "No media selected");
                }
                break;
            }
            default: {
                // Get cropped image uri as result, if successful, set bitmap
                ActivityResult result = (ActivityResult) output;
                // Cancelled or failed crops leave the current image
                // unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // The cropper reports its output Uri; decoding that Uri's path reads the
                        // temp file given as outputUri above.
                        Bitmap bitmap = BitmapFactory.decodeFile(((p9.CropActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).uri.getPath());
                        // A file that fails to decode keeps the earlier bitmap, which the avatar
                        // still shows.
                        if (bitmap != null) {
                            host.photo = bitmap;
                            ((CircularContactView) host.avatarView).setImageBitmap(bitmap);
                            ((AppCompatButton) host.removeButton).setVisibility(View.VISIBLE);
                            // hasImage and the visible remove button let mode 1 of
                            // FakeCallClickListener undo this choice.
                            host.hasImage = true;
                        }
                    }
                }
                break;
            }
        }
    }
}
