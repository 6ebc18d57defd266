/*
 * Previews an incoming-call screen for one contact and lets the user choose a cropped image as
 * that contact's theme. onCreate reads the video path, number and name extras, then shows the
 * name, number and photo. The "CallGreen" pref picks slide-to-answer or two buttons, and
 * "AnswerLeft" decides which image goes on the accept and decline sides. The background is a
 * looping video for .mp4 paths and otherwise an image. Picking an image is a two-step result
 * chain: request 40 returns a gallery pick that is sent to CropImageActivity as request 203, and a
 * successful crop opens PreviewSetActivity and finishes this screen. The player is released in
 * onPause and onDestroy and set up again in onResume.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.compat.CompatWrapper;
import app.listeners.IndividualPreviewClickListener;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.ncorti.slidetoact.SlideToActView;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import base.BaseActivity;

import prefs.PrefsStore;

import java.io.File;


import utils.ContactUtils;


import p9.CropActivityResult;
import p9.CropImageOptions;
import p9.CropResult;
import p9.Guidelines;

public class IndividualPreviewActivity extends BaseActivity {
    // ── UI ────────────────────────────────────────────────────────────────────
    public TextView nameText;
    public TextView numberText;
    public CircleImageView contactImage;
    public ImageView backButton;
    public ImageView themeBackground;
    public ImageView acceptImage;
    public ImageView declineImage;
    public SlideToActView slideToAnswer;
    public LinearLayout answerButtonsLayout;
    public AppCompatButton changeThemeButton;
    public AppCompatButton removeThemeButton;
    public PurePlayerView videoPlayer;

    // ── Data ──────────────────────────────────────────────────────────────────
    public String contactName;
    public String contactNumber;
    public String videoPath;

    public PrefsStore prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_individual_preview);

        // XOR flips each flag against the current value: with neither flag set, both end up set,
        // and a flag already set would be cleared.
        getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility()
                        ^ View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        ^ View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // An exception anywhere here stops setup at that point and is only printed, so later steps
        // such as the button listeners are then skipped.
        try {
            videoPath = getIntent().getStringExtra("VideoPath");
            contactNumber = getIntent().getStringExtra("ContNumber");
            contactName = getIntent().getStringExtra("ContName");

            // Must run before the setText calls; it also creates prefs, which the pref reads below
            // need.
            initViews();
            numberText.setText(contactNumber);


            nameText.setText(contactName);
            // With no photo path the default drawable is set directly; when a path exists but
            // fails to load, Glide's error image is that same drawable.
            String photoPath = ContactUtils.getPhotoUri(this, contactNumber);
            if (photoPath != null) {
                Glide.with(getApplicationContext()).load(photoPath).circleCrop()
                        .error(R.drawable.contdefault).into(contactImage);
            } else {
                contactImage.setImageResource(R.drawable.contdefault);
            }

            // Both keys default to "default", so a user who never chose custom buttons gets
            // slide-to-answer.
            String greenPath = prefs.getString("CallGreen", "default");
            String redPath = prefs.getString("CallRed", "default");

            if (greenPath.contains("default")) {
                slideToAnswer.setVisibility(View.VISIBLE);
                answerButtonsLayout.setVisibility(View.GONE);
            } else {
                slideToAnswer.setVisibility(View.GONE);
                answerButtonsLayout.setVisibility(View.VISIBLE);
            }

            slideToAnswer.setOnSlideToActAnimationEventListener(
                    new CompatWrapper(25, this));


            // With AnswerLeft true (the default), the green image goes into acceptImage and the
            // red into declineImage; false swaps them.
            if (prefs.getBoolean("AnswerLeft", true)) {
                Glide.with(getApplicationContext()).
                        load(Uri.parse(greenPath)).
                        into(acceptImage);
                Glide.with(getApplicationContext()).
                        load(Uri.parse(redPath)).
                        into(declineImage);


            } else {
                Glide.with(getApplicationContext()).
                        load(Uri.parse(redPath)).
                        into(acceptImage);
                Glide.with(getApplicationContext()).
                        load(Uri.parse(greenPath)).
                        into(declineImage);

            }

            // Wallpaper
            if (videoPath.contains(".mp4")) {
                videoPlayer.setMediaPath(videoPath, false);
                videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                videoPlayer.play();
            } else {
                videoPlayer.setVisibility(View.GONE);
                if (videoPath.contains("android.resource")) {
                    themeBackground.setImageResource(R.drawable.default_theme);
                } else {
                    themeBackground.setImageURI(Uri.parse(videoPath));
                }
            }

            changeThemeButton.setOnClickListener(new IndividualPreviewClickListener(this, 0));
            removeThemeButton.setOnClickListener(new IndividualPreviewClickListener(this, 1));
            backButton.setOnClickListener(new IndividualPreviewClickListener(this, 2));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public final void onResume() {
        super.onResume();
        // onPause releases the player, so resume prepares the video again; videoPath is used
        // without a null check here.
        if (videoPlayer != null) {
            if (videoPath.contains(".mp4")) {
                videoPlayer.play();
                videoPlayer.setMediaPath(videoPath, false);
                videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            } else {
                videoPlayer.setVisibility(View.GONE);
                if (videoPath.contains("android.resource"))
                    themeBackground.setImageResource(R.drawable.default_theme);
                else
                    themeBackground.setImageURI(Uri.parse(videoPath));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released in both onPause and onDestroy, so a destroy that follows a pause releases the
        // player a second time.
        if (videoPlayer != null) videoPlayer.releasePlayer();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (videoPlayer != null) videoPlayer.releasePlayer();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery pick result: a null data intent makes data.getData() throw, and the catch below
        // reports it as cancelled with a toast.
        if (requestCode == 40 && resultCode == RESULT_OK) {
            try {
                // Asks the content resolver for the "_data" column, which holds a file path for
                // MediaStore items.
                String[] filePathColumn = {"_data"};
                Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                if (cursor == null) {
                    setResult(RESULT_CANCELED);
                    Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                    return;
                }
                // No row or no path column gives a null path, so the cursor is always closed.
                int pathColumn = cursor.getColumnIndex(filePathColumn[0]);
                String selectedImagePath = cursor.moveToFirst() && pathColumn >= 0 ? cursor.getString(pathColumn) : null;
                cursor.close();

                if (selectedImagePath == null) {
                    setResult(RESULT_CANCELED);
                    Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result is marked OK as soon as a readable path exists, before cropping
                // starts.
                setResult(RESULT_OK);
                Uri fromUri = data.getData();
                // The crop output goes to a fresh file in the app's files directory whose name
                // starts with fromCustom and ends in .jpg.
                File cropFile = File.createTempFile("fromCustom", ".jpg", getFilesDir());
                Uri toUri = Uri.fromFile(cropFile);
                CropImageOptions options = new CropImageOptions();
                // Fixes the crop frame to 9:16 with guidelines shown.
                options.aspectRatioX = 9;
                options.aspectRatioY = 16;
                options.fixAspectRatio = true;
                options.guidelines = Guidelines.ON;
                options.outputUri = toUri;
                options.validate();
                options.validate();
                // The source URI and options travel inside one nested bundle under
                // CROP_IMAGE_EXTRA_BUNDLE, and the crop result comes back as request 203.
                Intent intent = new Intent();
                intent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", fromUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(intent, 203);
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
                Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
            }
        }

        // Checked on its own, after the request 40 branch. A null data intent leaves result null,
        // and a cancelled crop does nothing.
        if (requestCode == 203) {

            CropResult result = null;
            if (data != null) {
                result = (CropActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            // Passes the cropped file's path and URI, the ".jpg" extension, custom=true and the
            // contact number to PreviewSetActivity, then finishes so back does not return to this
            // preview.
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.uri;
                Log.i("uriCropVVV", " 1 : " + resultUri.getPath());
                Intent intent = new Intent(this, PreviewSetActivity.class);
                intent.putExtra("ImageCropPath", resultUri.getPath());
                intent.putExtra("ImageCropUri", resultUri);
                intent.putExtra("ext", ".jpg");
                intent.putExtra("custom", true);
                intent.putExtra("ContactNumber", contactNumber);
                startActivity(intent);
                finish();
            }

        }
    }


    /**
     * Binds every view and creates prefs; onCreate calls it before any view or pref is used.
     */
    public final void initViews() {
        videoPlayer = findViewById(R.id.videoWallpaper);
        changeThemeButton = findViewById(R.id.btnChangeTheme);
        removeThemeButton = findViewById(R.id.btnRemoveTheme);
        numberText = findViewById(R.id.numberTV);
        contactImage = findViewById(R.id.user_img);
        nameText = findViewById(R.id.nameTV);
        backButton = findViewById(R.id.ivBack);
        themeBackground = findViewById(R.id.themeBG);
        acceptImage = findViewById(R.id.accept);
        declineImage = findViewById(R.id.decline);
        slideToAnswer = findViewById(R.id.slide_to_answer);
        answerButtonsLayout = findViewById(R.id.linearbtn);
        prefs = new PrefsStore(this, 29);
    }
}
