/*
 * Previews an image or video call theme and applies it either to every call or to chosen contacts.
 * onCreate reads the theme's title, path, thumbnail and extension from the intent and shows the
 * thumbnail. For a video it searches the app-private theme directory for a file named title plus
 * extension; a match is played in the PurePlayerView, otherwise loadThemeFiles starts background
 * work behind a progress view. When the flash preference is on, PreviewTask instances are posted
 * on a Handler to drive the torch. onActivityResult then stores the chosen path, blurred or not,
 * in PrefsStore for all calls or per number in "VideoSave".
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.calls.ui.ActionClickListener;

import app.listeners.AnimationEndListener;
import app.listeners.AppSettingsDialogListener;
import app.listeners.DampedCosineInterpolator;
import app.listeners.PreviewClickListener;
import app.listeners.PreviewTask;
import app.listeners.VideoTaskCallback;

import app.util.Preconditions;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.ncorti.slidetoact.SlideToActView;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;

import base.BaseActivity;
import app.call.ClickCallback;

import prefs.PrefsStore;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.dialog.DimensUtils;

import app.telephony.AnnouncementCountHolder;

import app.permission.PermissionChecker;

import ui.listeners.BitmapBlur;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import config.AppPreferences;

public class PreviewSetActivity extends BaseActivity {
    public SlideToActView slideToAnswer;
    /**
     * currentPath is the media that is shown and later saved, either a cropped image path or a
     * resolved theme file. It stays null until one is found, and onBackPressed relies on that
     * null.
     */
    public String title, filePath, extension, fileName, thumbPath, currentPath = null;
    public int videoIndex;
    public LinearLayout backLayout, bottomLayout, buttonLayout, mailReportLayout;
    public ProgressBar progressBar;
    public AppCompatButton blurButton, setForAllButton;
    public File themeDir;
    public PurePlayerView videoPlayer;
    public RelativeLayout videoLayout, incomingLayout;
    public final String fontPath = "Roboto-Medium.ttf";
    public PrefsStore preferenceHelper;
    public ImageView themeBackground;

    /**
     * resultFlag and savedListData are compared with the incoming thumbnail to tell whether this
     * theme is already the applied one.
     */
    public Boolean resultFlag;
    public String savedListData;
    public LinearLayout progressBarLayout;
    public TextView loadingProcessText;

    public Animation slideRightAnimation, slideDownAnimation;
    public Handler handler;
    public PreviewTask torchBlinker;
    public ImageView thumbImage, acceptImage, declineImage;
    public File blurFile;
    /**
     * Raw list of File objects filled by collectThemeFiles and scanned by name in onCreate.
     */
    public ArrayList themeFiles;
    /**
     * Decides whether blurImageToFile writes a blurred copy or returns currentPath unchanged; it
     * is also passed to the player with the media path.
     */
    public boolean isBlurred;
    public int progressValue;
    public boolean flashEnabled;
    public boolean torchReleased;
    /**
     * Only a result with this request code and RESULT_OK is treated as a contact choice in
     * onActivityResult.
     */
    public final int requestCode = 101;
    public String cameraId;
    public CameraManager cameraManager;
    public boolean isCustom;
    public boolean torchOn;

    public PreviewSetActivity activity;
    public String contactNumber;
    public static final int DEFAULT_FLAG = 0;
    public String resolvedPath = "";
    /**
     * isNotFound stays true, and resolvedPath stays empty, until the directory scan or the
     * IOSDefault check supplies a path.
     */
    public Boolean isNotFound = true, isAnimating = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview_set);
        // The XOR toggles the stable and fullscreen layout flags. When neither is set, both become
        // set and content is laid out behind the system bars; if they were already set, they would
        // be cleared instead.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Created before any other step because startBounceAnimation and most branches below read
        // preferences through it.
        preferenceHelper = new PrefsStore(this, 29);
        // Must run before anything touches the views. It also sets activity, which the Glide calls
        // below use.
        initViews();
        // Runs outside the try block below, so a failure to load the font asset is not caught
        // here.
        applyCustomFont();
        // Any exception in the remaining setup is printed and swallowed, which can leave the
        // screen only partly initialised.
        try {
            this.title = getIntent().getStringExtra("title");
            this.filePath = getIntent().getStringExtra("path");
            this.thumbPath = getIntent().getStringExtra("thumb");
            this.extension = getIntent().getStringExtra("ext");
            this.isCustom = getIntent().getBooleanExtra("custom", false);
            this.videoIndex = getIntent().getIntExtra("videoIndex", 0);

            Log.d("dsfgsebtrt", " : Title : " + title);
            Log.d("dsfgsebtrt", " : Path : " + filePath);
            Log.d("dsfgsebtrt", " : Thumb : " + thumbPath);
            Log.d("dsfgsebtrt", " : videoIndex : " + videoIndex);


            this.thumbImage.setVisibility(View.VISIBLE);
            // flashEnabled later decides whether startTorchBlink posts the torch task at all.
            this.flashEnabled = Boolean.valueOf(this.preferenceHelper.sharedPreferences.getBoolean("flash", false));
            this.handler = new Handler();
            getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");
            try {
                this.cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                // Takes the first camera id. If the lookup throws, cameraId stays null, and
                // stopTorch's catch absorbs whatever failure follows from that.
                this.cameraId = this.cameraManager.getCameraIdList()[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bundled "IOSDefault.jpg" thumbnail is replaced by the default_theme drawable;
            // any other path is loaded by Glide into both the thumbnail and the background.
            if (this.thumbPath != null && this.thumbPath.contains("IOSDefault.jpg")) {
                this.thumbImage.setImageResource(R.drawable.default_theme);
                this.themeBackground.setImageResource(R.drawable.default_theme);
            } else {
                Glide.with(this.activity).load(this.thumbPath).apply(DimensUtils.DEFAULT_OPTIONS).into(this.thumbImage);
                Glide.with(this.activity).load(this.thumbPath).apply(DimensUtils.DEFAULT_OPTIONS).into(this.themeBackground);
            }
            // For example, title "Rain" and extension ".mp4" give "Rain.mp4", the name matched
            // against files in the theme directory.
            this.fileName = this.title + this.extension;

            this.resultFlag = this.preferenceHelper.getBoolean("result", false);
            this.savedListData = this.preferenceHelper.getString("listData");
            if (this.resultFlag && this.savedListData.equals(this.thumbPath)) {
                this.setForAllButton.setText(getResources().getString(R.string.Current_Theme));
            }
            this.contactNumber = getIntent().getStringExtra("ContactNumber");
            // Checked after the current-theme test, so any ContactNumber other than "checkNum"
            // overrides a "Current Theme" label with "Apply".
            if (!this.contactNumber.equals("checkNum")) {
                this.setForAllButton.setText(getResources().getString(R.string.Apply));
            }
            this.backLayout.setOnClickListener(new PreviewClickListener(this, 2));
            // Compares free and total block counts of the data partition. The alert is shown only
            // when the available count reaches the total.
            long availableBlocks = new StatFs(Environment.getDataDirectory().getPath()).getAvailableBlocksLong();
            long totalBlocks = new StatFs(Environment.getDataDirectory().getPath()).getBlockCountLong();
            if (availableBlocks >= totalBlocks) {
                new AlertDialog.Builder(this).setTitle("Alert for Memory").setMessage("Please Clear Your Internal Memory Storage!").setPositiveButton("Ok", new AppSettingsDialogListener(this, 0)).show();
            }
            // No thumbnail extra means a cropped image: its path comes from "ImageCropPath" and
            // becomes currentPath directly, and the video layout is hidden.
            if (this.thumbPath == null) {
                this.thumbPath = getIntent().getStringExtra("ImageCropPath");
                Log.i("uriCropVVV", " 2 : " + this.thumbPath);
                this.currentPath = this.thumbPath;
                startBounceAnimation();
                this.videoLayout.setVisibility(View.GONE);
                // Both controls are revealed and animated only when both are hidden, so controls
                // that are already visible are not animated again.
                if (this.backLayout.getVisibility() == View.GONE && this.bottomLayout.getVisibility() == View.GONE) {
                    this.backLayout.setVisibility(View.VISIBLE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.backLayout.startAnimation(this.slideRightAnimation);
                    this.bottomLayout.startAnimation(this.slideDownAnimation);
                    this.isAnimating = Boolean.valueOf(true);
                }
                if (this.extension.equals(".jpg")) {
                    this.blurButton.setVisibility(View.VISIBLE);
                } else {
                    this.blurButton.setVisibility(View.GONE);
                }
            }
            this.thumbImage.setVisibility(View.VISIBLE);
            // Loads the background again, because thumbPath may just have been replaced by the
            // crop path.
            if (thumbPath != null && this.thumbPath.contains("IOSDefault.jpg")) {
                this.themeBackground.setImageResource(R.drawable.default_theme);
            } else {
                Glide.with(this.activity).load(this.thumbPath).apply(DimensUtils.DEFAULT_OPTIONS).into(this.themeBackground);
            }
            this.fileName = this.title + this.extension;
            if (new StatFs(Environment.getDataDirectory().getPath()).getAvailableBlocksLong() >= new StatFs(Environment.getDataDirectory().getPath()).getBlockCountLong()) {
                new AlertDialog.Builder(this).setTitle("Alert for Memory").setMessage("Please Clear Your Internal Memory Storage!").setPositiveButton("Ok", new AppSettingsDialogListener(this, 1)).show();
            }
            // The theme directory comes from getDir under the app_dir string, in private mode, and
            // is created if it is missing.
            if (this.filePath != null) {
                this.themeDir = new ContextWrapper(this).getDir(getResources().getString(R.string.app_dir), MODE_PRIVATE);
                if (!this.themeDir.exists()) {
                    this.themeDir.mkdir();
                }
                this.themeFiles = collectThemeFiles(this.themeDir);
                int i = DEFAULT_FLAG;
                // Each file's last path segment is compared with fileName, for example
                // ".../Rain.mp4" gives "Rain.mp4". If several files match, the last one found
                // wins.
                while (i < this.themeFiles.size()) {
                    Log.i("get_Dir_Path : ", " : " + ((File) this.themeFiles.get(i)).getAbsolutePath());
                    String absolutePath = ((File) this.themeFiles.get(i)).getAbsolutePath();
                    int lastIndexOf = absolutePath.lastIndexOf("/");
                    String substring = absolutePath.substring(lastIndexOf + 1);
                    if (this.fileName.equals(substring)) {
                        this.resolvedPath = absolutePath;
                        this.isNotFound = Boolean.valueOf(false);
                    }
                    i++;
                }
                // This check runs after the scan, so any name containing "IOSDefault" overrides a
                // file match.
                if (this.fileName.contains("IOSDefault")) {
                    // bundled default video theme, addressed by its raw resource id
                    this.resolvedPath = "android.resource://" + getPackageName() + "/2131886080";
                    this.isNotFound = Boolean.valueOf(false);
                }
                if (!this.isNotFound.booleanValue()) {
                    this.currentPath = this.resolvedPath;
                    // Only the exact name "IOSDefault" goes through loadRawResource; names such as
                    // "IOSDefault.mp4" go to setMediaPath together with the blur flag.
                    if (fileName.equals("IOSDefault")) {
                        this.videoPlayer.loadRawResource(this, this.currentPath);
                    } else {
                        this.videoPlayer.setMediaPath(this.currentPath, isBlurred);
                    }
                    this.videoPlayer.play();
                    // Zoom mode fills the view by cropping while keeping the video's aspect ratio.
                    this.videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    startTorchBlink();
                    startBounceAnimation();

                    if (this.backLayout.getVisibility() == View.GONE && this.bottomLayout.getVisibility() == View.GONE) {
                        this.backLayout.setVisibility(View.VISIBLE);
                        this.bottomLayout.setVisibility(View.VISIBLE);
                        this.backLayout.startAnimation(this.slideRightAnimation);
                        this.bottomLayout.startAnimation(this.slideDownAnimation);
                        this.isAnimating = Boolean.valueOf(true);
                    }
                    if (this.extension.equals(".jpg")) {
                        this.blurButton.setVisibility(View.VISIBLE);
                    } else {
                        this.blurButton.setVisibility(View.GONE);
                    }
                } else {
                    // When no local file matches, the controls are hidden and background loading
                    // starts instead of playback.
                    loadThemeFiles();
                }
            } else {
                // Without a path there is nothing to preview, so the thumbnail is hidden.
                this.thumbImage.setVisibility(View.GONE);
            }
            // Any value containing "default" shows the slider; anything else shows the image
            // buttons loaded from these URIs.
            String greenPath = this.preferenceHelper.getString("CallGreen", "default");
            String redPath = this.preferenceHelper.getString("CallRed", "default");
            if (greenPath.contains("default")) {
                this.slideToAnswer.setVisibility(View.VISIBLE);
                this.buttonLayout.setVisibility(View.GONE);
            } else {
                this.slideToAnswer.setVisibility(View.GONE);
                this.buttonLayout.setVisibility(View.VISIBLE);
            }
            this.slideToAnswer.setOnSlideCompleteListener(new ClickCallback(24, this));
            // With "AnswerLeft" true (the default), the green image goes to acceptImage; with
            // false, the green and red images swap places.
            if (this.preferenceHelper.getBoolean("AnswerLeft", true)) {
                Glide.with(this.activity).load(Uri.parse(greenPath)).into(this.acceptImage);
                Glide.with(this.activity).load(Uri.parse(redPath)).into(this.declineImage);
            } else {
                Glide.with(this.activity).load(Uri.parse(redPath)).into(this.acceptImage);
                Glide.with(this.activity).load(Uri.parse(greenPath)).into(this.declineImage);
            }

            // Replaces the back listener set earlier, so PreviewClickListener code 3 is the one
            // that stays in effect.
            backLayout.setOnClickListener(new PreviewClickListener(this, 3));

            mailReportLayout.setOnClickListener(new PreviewClickListener(this, 4));
            this.blurButton.setOnClickListener(new PreviewClickListener(this, 5));
            this.setForAllButton.setOnClickListener(new ActionClickListener(this, 10, greenPath));
            this.slideRightAnimation = AnimationUtils.loadAnimation(this, R.anim.slideright);
            this.slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slidedown);

            // The end listener lets code react once the right-slide animation finishes.
            this.slideRightAnimation.setAnimationListener(new AnimationEndListener(1, this));

            incomingLayout.setOnClickListener(new PreviewClickListener(this, 0));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Posts a fresh PreviewTask with no delay, and only when flash is enabled. stopTorch removes
     * callbacks by reference, so torchBlinker must always hold the last task that was posted.
     */
    public final void startTorchBlink() {
        try {
            Log.i("PIECheck", " : PIE true");
            this.torchBlinker = new PreviewTask(this, DEFAULT_FLAG);
            if (this.flashEnabled) {
                this.handler.postDelayed(this.torchBlinker, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads Roboto-Medium from assets and applies it only to the apply button.
     */
    public final void applyCustomFont() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), this.fontPath);
        this.setForAllButton.setTypeface(typeface);
    }

    /**
     * Handles two independent cases: a contact choice under request 101, then, on Android P and
     * above, a default-dialer check under request 320.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ArrayList numbers;

        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            SharedPreferences.Editor editor = getSharedPreferences("VideoSave", MODE_PRIVATE).edit();
            Boolean allSelected = Boolean.valueOf(intent.getExtras().getBoolean("CheckAllSelect"));
            Log.i("AllCheck", " AllDone : " + allSelected);
            // "Apply to all": per-number entries in "VideoSave" are cleared first, then
            // saveThemeSettings stores the theme globally before the activity finishes.
            if (allSelected.booleanValue()) {
                editor.clear();
                editor.commit();

                saveThemeSettings();
                preferenceHelper.putBoolean("checkAllConService", Boolean.TRUE);
                finish();
            } else {
                // "Data_V" holds the chosen numbers, and each number becomes a key mapped to the
                // same path, for example "123" and "456" both mapping to the blurred JPEG.
                numbers = (ArrayList) intent.getSerializableExtra("Data_V");
                // The blur target replaces ".jpg" with "_blur.jpg", so "Rain.jpg" becomes
                // "Rain_blur.jpg" while "Rain.mp4" keeps its name. blurImageToFile writes that
                // file only when isBlurred is set.
                String blurImagePath = blurImageToFile(new File(themeDir, fileName.replace(".jpg", "_blur.jpg")).getAbsolutePath());
                Log.i("CheckContact", " : VideoUri " + this.currentPath);
                // A null list saves nothing and leaves the activity open.
                if (numbers != null) {
                    for (int i = DEFAULT_FLAG; i < numbers.size(); i++) {
                        Log.i("GetNumber", " : " + ((String) numbers.get(i)));
                        editor.putString((String) numbers.get(i), blurImagePath);
                        editor.apply();
                        editor.commit();
                    }

                    setResult(RESULT_OK);
                    if (this.extension.equals(".jpg")) {
                        Toast.makeText(this, "Image is set Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Video is set Successfully", Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }


            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On request 320, when the app is not the default dialer and "default_dailer_failed"
            // is false, inCall is set to false and a non-cancelable dialog asks for the role.
            if (requestCode == 320 && !AppPreferences.getInstance().preferences.getBoolean("default_dailer_failed", false) && !PermissionChecker.isDefaultDialer(this)) {
                Log.i("Default_Dialog_oN", " : True");
                preferenceHelper.putBoolean("inCall", Boolean.FALSE);
                AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.yourConfirmDialog);
                builder.setMessage(R.string.allow_default);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.set_default, new AppSettingsDialogListener(this, 2));
                builder.show();
            }
            if (requestCode == 320 && PermissionChecker.isDefaultDialer(this)) {
                Log.i("Default_Dialog_oN", " vvvvv : False");
                preferenceHelper.putBoolean("inCall", Boolean.TRUE);
            }
        }
    }

    /**
     * The result is set before super finishes the activity. A null currentPath means no media was
     * resolved, so any file named fileName in themeDir is deleted; afterwards the torch is stopped
     * and the player released.
     */
    @Override
    public final void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
        Log.i("getProgressUpdateValue", " Set : " + this.progressValue);
        if (currentPath == null) {
            File file = new File(this.themeDir, this.fileName);
            if (file.exists()) {
                file.delete();

            }
        }
        stopTorch();
        this.videoPlayer.releasePlayer();
    }

    /**
     * Walks subdirectories depth first and keeps plain files whose names end with the current
     * extension. The suffix test is case-sensitive, so with ".mp4" the file "a.mp4" matches but
     * "a.MP4" does not.
     */
    public final ArrayList collectThemeFiles(File dir) {
        ArrayList files = new ArrayList();
        Log.i("parentDir : ", " : " + dir.toString());
        for (File child : dir.listFiles()) {
            if (child.isDirectory()) {
                files.addAll(collectThemeFiles(child));
            } else if (child.getName().endsWith(this.extension)) {
                files.add(child);
            }
        }
        return files;
    }

    /**
     * Repeats the cleanup from onBackPressed; both stopTorch and the player release may therefore
     * run twice.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.videoPlayer != null) {
            this.videoPlayer.releasePlayer();
        }
        stopTorch();
    }

    /**
     * Offers "all contacts" or "an individual" in a dialog with a transparent background. The
     * dialog is shown only while the activity is not finishing, since showing it on a finishing
     * activity's window can fail.
     */
    public final void showContactDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.findViewById(R.id.loutAllContacts).setOnClickListener(new PreviewClickListener(this, 1));
        dialog.findViewById(R.id.loutAnIndividual).setOnClickListener(new ActionClickListener(this, 9, dialog));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Marks the torch as released, turns it off and cancels any pending torch task. Every
     * exception is ignored, so this can be called repeatedly or without a camera.
     */
    public final void stopTorch() {
        try {
            this.torchReleased = true;
            this.cameraManager.setTorchMode(this.cameraId, false);
            this.handler.removeCallbacks(this.torchBlinker);
        } catch (Exception unused) {
        }
    }

    /**
     * The player is released on every pause; onResume queues PreviewTask code 1 to run after it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.videoPlayer != null) {
            this.videoPlayer.releasePlayer();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.videoPlayer != null) {
                // post queues the task on the view's message queue, so it runs after onResume
                // returns.
                this.videoPlayer.post(new PreviewTask(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the controls and shows the progress view while the work runs.
     */
    public final void loadThemeFiles() {
        this.bottomLayout.setVisibility(View.GONE);
        this.backLayout.setVisibility(View.GONE);
        this.progressBarLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);

        AnnouncementCountHolder countHolder = new AnnouncementCountHolder(28, this);
        int bufferSize = Flowable.bufferSize();
        Preconditions.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
        Preconditions.checkPositive(bufferSize, "bufferSize");

        // just emits a single empty string, which flatMap hands to countHolder. The work runs on
        // the io scheduler, and VideoTaskCallback receives the results on the main thread, where
        // views may be changed.
        Flowable.just("").flatMap(countHolder).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoTaskCallback(this, 1));
    }


    /**
     * One Animation instance is started on both images so they bounce together, and only while
     * "CheckGIF" is true (the default).
     */
    public final void startBounceAnimation() {
        Animation bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_jump);
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator();
        interpolator.decay = 0.2;
        interpolator.frequency = 20.0;
        bounce.setInterpolator(interpolator);
        if (this.preferenceHelper.getBoolean("CheckGIF", true)) {
            this.acceptImage.startAnimation(bounce);
            this.declineImage.startAnimation(bounce);
        }
    }

    /**
     * Stores the theme for all calls: "videouri" gets the blurred or current path, while
     * "videoThumb" and "bgThemePath" get thumbPath, together with several flags. Any exception is
     * printed and the remaining writes are skipped.
     */
    public final void saveThemeSettings() {
        try {
            Log.i("video : ", " : VideoUri..V1");
            String blurImagePath = blurImageToFile(new File(themeDir, fileName.replace(".jpg", "_blur.jpg")).getAbsolutePath());
            preferenceHelper.putString("videouri", blurImagePath);
            Log.e("##TAG", "MineActivity 1: " + preferenceHelper.getString("videouri"));
            this.preferenceHelper.putBoolean("alvideo", true);
            this.preferenceHelper.putBoolean("isBlur", this.isBlurred);
            this.preferenceHelper.putBoolean("isColor", false);

            setResult(RESULT_OK);
            this.preferenceHelper.putString("videoThumb", this.thumbPath);
            this.preferenceHelper.putBoolean("doneClick", true);
            this.preferenceHelper.putString("bgThemePath", this.thumbPath);
            this.preferenceHelper.putBoolean("boolTheme", false);
            this.setForAllButton.setText(getResources().getString(R.string.Current_Theme));
            if (this.extension.equals(".jpg")) {
                Toast.makeText(this, "Image is set Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Video is set Successfully", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When isBlurred is set, decodes currentPath, blurs it and writes a JPEG at quality 100 to
     * imagePath, then returns imagePath. Otherwise it returns currentPath untouched. On an
     * IOException it returns null, which callers store as it is.
     */
    public final String blurImageToFile(String imagePath) {
        try {
            if (this.isBlurred) {
                this.blurFile = new File(this.themeDir, this.fileName.replace(".jpg", "_blur.jpg"));
                Bitmap blur = BitmapBlur.blur(BitmapFactory.decodeFile(this.currentPath));
                FileOutputStream blurOut = new FileOutputStream(imagePath);
                blur.compress(Bitmap.CompressFormat.JPEG, 100, blurOut);
                blurOut.close();
                return imagePath;
            }
            return this.currentPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up every view field onCreate uses and sets activity to this instance, so Glide
     * requests follow this activity's lifecycle.
     */
    public final void initViews() {

        this.activity = PreviewSetActivity.this;
        this.slideToAnswer = findViewById(R.id.slide_to_answer);
        this.videoPlayer = findViewById(R.id.videoView);
        videoLayout = findViewById(R.id.videoLay);
        incomingLayout = findViewById(R.id.incomingLay);
        this.thumbImage = findViewById(R.id.ivthumb);
        this.progressBar = findViewById(R.id.progressBar);
        this.themeBackground = findViewById(R.id.themeBG);
        this.acceptImage = findViewById(R.id.accept);
        this.declineImage = findViewById(R.id.decline);
        this.buttonLayout = findViewById(R.id.linearbtn);
        this.bottomLayout = findViewById(R.id.loutBottom);
        this.backLayout = findViewById(R.id.ivBack);
        this.setForAllButton = findViewById(R.id.btnSetForAll);
        this.blurButton = findViewById(R.id.btnBlur);
        this.progressBarLayout = findViewById(R.id.loutProgressBar);
        this.loadingProcessText = findViewById(R.id.txtLoadingProcess);
        this.mailReportLayout = findViewById(R.id.imgMailReport);
    }

}
