/*
 * Shows a full-screen call screen over the lock screen for a scripted call whose name, number and
 * photo come from PrefsStore. onCreate builds the layout, helper objects and a screen/media-button
 * receiver. It then either opens the ongoing-call panel when the show_outgoing extra is true, or
 * prepares the incoming view with a slider or themed accept/decline images. Speech stops when the
 * call goes ongoing, on destroy and on any volume key; the call notification is dismissed in the
 * first two cases. The live wallpaper player is paused and resumed with the activity.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.SubscriptionInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.CallScreenTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.ncorti.slidetoact.SlideToActView;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;

import display.LockScreenHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import base.BaseActivity;
import app.call.OngoingCallPanel;
import app.call.NetworkReceiver;

import prefs.PrefsStore;

import java.util.List;

import app.telephony.AnnouncementCountHolder;

import utils.ContactUtils;

import app.assetpack.CallScreenFactory;

public class FakeCallActivity extends BaseActivity {
    /**
     * Taken from the show_outgoing intent extra; picks the starting panel.
     */
    public boolean isOutgoing = false;
    public PrefsStore prefs;
    // UI elements
    public PurePlayerView wallpaperView;
    public ImageView themeBackground,accountImage;
    public TextView nameText, numberText;
    public CircleImageView userImage;
    /**
     * Holds the incoming-call views used below: slider, button row, decline text and the
     * accept/decline images.
     */
    public CallScreenFactory callScreen;
    public OngoingCallPanel ongoingPanel;
    public Chronometer callTimer;
    /**
     * Kept so onDestroy can unregister the receiver registered in onCreate.
     */
    public NetworkReceiver callReceiver;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_call);
        // Portrait is forced on every version except Android 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        View decorView = getWindow().getDecorView();
        // toggles the layout-stable and layout-fullscreen flags
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                ^ (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // From Android 8.1 the lock-screen helpers are called; the window flags below are set on
        // every version, so a failure here is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                LockScreenHelper.showWhenLocked(this);
                LockScreenHelper.turnScreenOn(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        wallpaperView =findViewById(R.id.live_wallpaper);
        themeBackground =findViewById(R.id.themeBG);
        accountImage = findViewById(R.id.image_phone_account);
        userImage = findViewById(R.id.user_img);
        nameText =findViewById(R.id.tv_contactName);
        numberText =findViewById(R.id.tv_contactNumber);
        callTimer =findViewById(R.id.chronometer);

        prefs=new PrefsStore(this,29);
        callScreen=new CallScreenFactory(this,prefs);
        ongoingPanel=new OngoingCallPanel(this);
        isOutgoing = getIntent().getBooleanExtra("show_outgoing", false);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        // Listens for the same screen and media-button actions as PhoneApplication and stays
        // registered until onDestroy.
        callReceiver = new NetworkReceiver(new AnnouncementCountHolder(19,this),6);
        ContextCompat.registerReceiver(this, callReceiver, filter, ContextCompat.RECEIVER_EXPORTED);


        // Missing preferences fall back to placeholder name and number text.
        String name = prefs.getString("PREF_FC_NAME", "XYZ");
        String number = prefs.getString("PREF_FC_NUMBER", "0123456789");
        nameText.setText(name);
        numberText.setText(number);

        // Shows the first SIM subscription's icon; with a null or empty list the account image
        // keeps its layout default.
        List<SubscriptionInfo> subscriptions = ContactUtils.getSubscriptions(FakeCallActivity.this);
        if (subscriptions != null && subscriptions.size()>0) {
            SubscriptionInfo subscription = subscriptions.get(0);
            accountImage.setImageBitmap(subscription.createIconBitmap(this));
        }

        // A missing path or an undecodable file leaves bitmap null, so the default contact
        // drawable is shown.
        String photoPath = prefs.getString("PREF_FC_IMAGE", null);

        Bitmap bitmap = null;
        if (photoPath != null) {
            bitmap = BitmapFactory.decodeFile(photoPath);
        }
        if (bitmap != null)
            userImage.setImageBitmap(bitmap);
        else
            userImage.setImageResource(R.drawable.contdefault);
        // Outgoing mode goes straight to the ongoing panel; otherwise the timer shows the ringing
        // text until showOngoingCall restarts it.
        if(isOutgoing)
        {
            showOngoingCall();
        }

            else
            {
            callTimer.setText(getResources().getString(R.string.ringing));
            ((SlideToActView) callScreen.slide_to_answer).resetSlider();
            PrefsStore prefsStore=(PrefsStore) callScreen.source;

            String greenCallPath = prefsStore.getString("CallGreen", "default");
            String redCallPath = prefsStore.getString("CallRed", "default");
            // CallGreen and CallRed hold image URIs; a value containing default shows the built-in
            // slider and decline text instead of the image button row.
            if (greenCallPath.contains("default")) {

                ((LinearLayout) callScreen.loutButtons).setVisibility(View.GONE);
               ((SlideToActView) callScreen.slide_to_answer).setVisibility(View.VISIBLE);
                ((MaterialTextView) callScreen.txt_decline).setVisibility(View.VISIBLE);
                ((SlideToActView) callScreen.slide_to_answer).resetSlider();
                ((SlideToActView) callScreen.slide_to_answer).setVisibility(View.VISIBLE);
            } else {

                ((LinearLayout) callScreen.loutButtons).setVisibility(View.VISIBLE);
                ((SlideToActView) callScreen.slide_to_answer).setVisibility(View.GONE);
                ((MaterialTextView) callScreen.txt_decline).setVisibility(View.GONE);

            }
            try {
                // AnswerLeft true puts the green image on btnAccept and the red one on btnDecline,
                // false swaps them; load errors are only logged.
                Boolean answerLeft = prefsStore.getBoolean("AnswerLeft", true);
                FakeCallActivity activity=(FakeCallActivity)callScreen.listeners;
                if (answerLeft) {
                    Glide.with(activity).load(Uri.parse(greenCallPath))
                            .into((ImageView) callScreen.btnAccept);
                    Glide.with(activity).load(Uri.parse(redCallPath))
                            .into((ImageView) callScreen.btnDecline);
                } else {
                    Glide.with(activity).load(Uri.parse(greenCallPath))
                            .into((ImageView) callScreen.btnDecline);
                    Glide.with(activity).load(Uri.parse(redCallPath))
                            .into((ImageView) callScreen.btnAccept);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            ((ConstraintLayout) callScreen.lay_incoming).setVisibility(View.VISIBLE);
            // Incoming view shown and ongoing panel hidden; showOngoingCall reverses both.
            ongoingPanel.layout.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses the live wallpaper player while the activity is not in front; errors are logged and
     * ignored.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if(wallpaperView != null) {
                wallpaperView.pause();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Resumes playback by posting a task to the view's message queue, so it runs after the work
     * already queued there.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if(wallpaperView != null) {
                wallpaperView.post(new CallScreenTask(23,this));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public final void onStart() {
        super.onStart();

    }

    /**
     * Swaps to the ongoing panel and restarts the chronometer from zero by setting its base to now
     * before start, then stops speech and dismisses the call notification.
     */
    public final void showOngoingCall()
    {
        ((ConstraintLayout) callScreen.lay_incoming).setVisibility(View.GONE);
        ongoingPanel.layout.setVisibility(View.VISIBLE);

        callTimer.setBase(SystemClock.elapsedRealtime());
        callTimer.stop();
        callTimer.start();

        PhoneApplication.stopSpeech(getApplicationContext());
        NotificationHandlerService.dismissFakeCallNotification(this, prefs);

    }

    @Override
    public final void onStop() {
        super.onStop();
    }


    /**
     * Stops speech and dismisses the notification even if the call never went ongoing, then
     * unregisters the receiver from onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        PhoneApplication.stopSpeech(getApplicationContext());
        NotificationHandlerService.dismissFakeCallNotification(this, prefs);
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }

    }

    /**
     * A volume key press silences speech, then the event goes on to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            PhoneApplication.stopSpeech(getApplicationContext());

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A volume key release also silences speech before the default handling.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            PhoneApplication.stopSpeech(getApplicationContext());

        }
        return super.onKeyUp(keyCode, event);
    }
}
