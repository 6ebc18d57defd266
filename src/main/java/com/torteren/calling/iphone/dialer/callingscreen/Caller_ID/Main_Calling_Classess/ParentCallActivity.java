package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.telecom.Call;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.ncorti.slidetoact.SlideToActView;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;

import java.util.ArrayList;

import app.call.NetworkReceiver;
import app.call.screen.CallEventListener;
import app.call.screen.ParentCallRunnable;
import app.incall.InCallControls;
import base.BaseActivity;
import base.DialerStore;
import bus.RxBus;
import calling.ui.CallControlClickListener;
import de.hdodenhof.circleimageview.CircleImageView;
import display.LockScreenHelper;
import model.ReplyMessage;
import prefs.PrefsStore;
import shape.path.ActivityViews;

/**
 * The screen of a real call (started by CallService's handler, or from a call notification):
 * the ringing controls while a call rings, then the in-call controls, over the call theme. It
 * follows the calls through the event channels that CallService and its call callback post to:
 * "call_state" (one call changed state), "update_call_list" (a call was removed or a conference
 * changed) and "CallAudioState" (the audio route). Extras: incomingNumber (null for a
 * conference), isNew, show_relaunch, fromNotification.
 */
public class ParentCallActivity extends BaseActivity {
    public PrefsStore prefsStore;
    // the theme behind the call: a video or photo, or the still background
    public PurePlayerView wallpaperView;
    public ImageView themeBackground;
    public CircleImageView userImageView;
    // shown while the caller's photo loads
    public Drawable avatarDrawable;
    public MaterialTextView contactNameView;
    public MaterialTextView contactNumberView;
    public ImageView conferenceInfoButton;
    public Chronometer chronometer;
    // the line the shown call is on (SIM or operator name), written before the number
    public String pendingNumber = "";
    // the number whose contact is shown, null for a conference
    public String shownNumber;
    // set once the screen shows something the contact lookup must not overwrite (a conference)
    public boolean contactLookupDone;
    // the in-call buttons (mute, keypad, speaker, hold, add call, merge/swap, conference, video)
    public InCallControls inCallControls;
    // the ringing call's controls (answer, decline, message, remind me)
    public ActivityViews incomingViews;
    public ConstraintLayout incomingLayout;
    // the call and state the ongoing-call notification was last built for
    public Call notifiedCall;
    /**
     * -1 is no Call state, so it never equals a real state before the first notification.
     */
    public int notifiedState = -1;
    /**
     * Made in acquireWakeLock and released in releaseWakeLock and onDestroy.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public NetworkReceiver screenReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_call);
        // Portrait is not requested on API 26, where a translucent window may not fix it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LockScreenHelper.showWhenLocked(this);
        LockScreenHelper.turnScreenOn(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Keeps the screen from timing out while the call screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefsStore = new PrefsStore(this, 29);
        wallpaperView = findViewById(R.id.live_wallpaper);
        themeBackground = findViewById(R.id.themeBG);
        userImageView = findViewById(R.id.user_img);
        contactNameView = findViewById(R.id.tv_contactName);
        contactNumberView = findViewById(R.id.tv_contactNumber);
        conferenceInfoButton = findViewById(R.id.image_conference_info);
        chronometer = findViewById(R.id.chronometer);
        incomingLayout = findViewById(R.id.lay_incoming);
        avatarDrawable = ContextCompat.getDrawable(this, R.drawable.contdefault);

        // The views must be looked up before the controls that take them are built.
        inCallControls = new InCallControls(this, contactNameView, conferenceInfoButton);
        incomingViews = new ActivityViews(this, prefsStore);
        // Only the text of each stored reply goes to the ringing controls, in stored order.
        ArrayList<ReplyMessage> replies = new DialerStore(this).getReplyMessages();
        String[] replyTexts = new String[replies.size()];
        for (int i = 0; i < replyTexts.length; i++) {
            replyTexts[i] = replies.get(i).message;
        }
        incomingViews.replies = replyTexts;
        // Runs after incomingViews and its replies exist, since every listener set here holds
        // incomingViews.
        setupAnswerControls();

        // The screen going off silences the caller announcement.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        // Mode 6 forwards screen-off; the listener is the same kind 0 used for "update_call_list".
        screenReceiver = new NetworkReceiver(new CallEventListener(this, 0), 6);
        // ContextCompat applies the export flag on API 33 and later, where dynamic receivers must
        // declare it.
        ContextCompat.registerReceiver(this, screenReceiver, filter, ContextCompat.RECEIVER_EXPORTED);

        // Kind 1 handles one call's state, kind 0 list changes and kind 3 the audio route.
        RxBus.channel("call_state").observe(this, new CallEventListener(this, 1));
        RxBus.channel("update_call_list").observe(this, new CallEventListener(this, 0));
        RxBus.channel("CallAudioState").observe(this, new CallEventListener(this, 3));

        // The theme is read off the UI thread and shown on it.
        new Thread(new ParentCallRunnable(this, 0)).start();
        // The starting intent goes through the same path as intents delivered later to
        // onNewIntent.
        showIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A second call, or a tap on a call notification, while the screen is open.
        setIntent(intent);
        showIntent(intent);
    }

    /**
     * Shows the number the screen was opened for at once, then reads the calls on a new thread.
     */
    private void showIntent(Intent intent) {
        if (intent.getBooleanExtra("fromNotification", false)) {
            // The incoming-call notification is replaced by this screen.
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4242);
        }
        String number = intent.getStringExtra("incomingNumber");
        // A conference has no number; the name view then keeps what it showed before.
        if (number != null) {
            contactNameView.setText(number);
        }
        // Every intent starts its own reader thread, so two may run at once after quick intents.
        new Thread(new ParentCallRunnable(this, 1)).start();
    }

    /**
     * The ringing controls: the slider, or the answer and decline images of the chosen button
     * style ("CallGreen"/"CallRed"; a path containing "default" means the slider). "AnswerLeft"
     * puts answer on the left image, which is where CallControlClickListener 0 answers.
     */
    private void setupAnswerControls() {
        SlideToActView slider = findViewById(R.id.slide_to_answer);
        LinearLayout buttons = findViewById(R.id.loutButtons);
        MaterialTextView declineText = findViewById(R.id.txt_decline);
        ImageView leftButton = findViewById(R.id.btnAccept);
        ImageView rightButton = findViewById(R.id.btnDecline);
        leftButton.setOnClickListener(new CallControlClickListener(incomingViews, 0));
        rightButton.setOnClickListener(new CallControlClickListener(incomingViews, 1));
        declineText.setOnClickListener(new CallControlClickListener(incomingViews, 2));
        findViewById(R.id.loutMessage).setOnClickListener(new CallControlClickListener(incomingViews, 3));
        findViewById(R.id.loutRemindMe).setOnClickListener(new CallControlClickListener(incomingViews, 4));
        // Answers only a call still ringing, so a slide after the call ended or was answered
        // elsewhere does nothing.
        slider.setOnSlideCompleteListener(view -> {
            Call call = (Call) incomingViews.call;
            if (call != null && call.getState() == Call.STATE_RINGING) {
                call.answer(call.getDetails().getVideoState());
            }
        });

        // A missing key falls back to "default", which selects the slider.
        String greenPath = prefsStore.getString("CallGreen", "default");
        String redPath = prefsStore.getString("CallRed", "default");
        // Only the green path decides the style; the red path is not checked.
        if (greenPath.contains("default")) {
            buttons.setVisibility(View.GONE);
            slider.setVisibility(View.VISIBLE);
            declineText.setVisibility(View.VISIBLE);
            return;
        }
        buttons.setVisibility(View.VISIBLE);
        slider.setVisibility(View.GONE);
        declineText.setVisibility(View.GONE);
        boolean answerLeft = prefsStore.getBoolean("AnswerLeft", true);
        // Only the images swap sides with "AnswerLeft"; the listeners stay put, so listener 0 is
        // always on the left image.
        Glide.with(this).load(Uri.parse(greenPath)).into(answerLeft ? leftButton : rightButton);
        Glide.with(this).load(Uri.parse(redPath)).into(answerLeft ? rightButton : leftButton);
    }

    /**
     * Reads the calls again and shows them; from the UI thread the updates are applied at once.
     */
    public final void refreshOnUiThread() {
        // Must run on the UI thread, since the runnable applies its view updates on the calling
        // thread.
        new ParentCallRunnable(this, 1).run();
    }

    /**
     * Turns the screen off while the phone is at the ear (proximity sensor), during a call on the
     * earpiece.
     */
    public final void acquireWakeLock() {
        // The lock is made once and reused for later calls.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Without a proximity sensor no lock is made; wakeLock stays null and a later release
            // does nothing.
            if (!powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                return;
            }
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "PhoneDialer:ProximityLock");
        }
        if (!wakeLock.isHeld()) {
            // Acquired without a timeout, so it is held until releaseWakeLock or onDestroy.
            wakeLock.acquire();
        }
    }

    public final void releaseWakeLock() {
        // The isHeld check is needed because releasing a lock that is not held throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no player yet, as before a video theme loads, there is nothing to resume.
        if (wallpaperView.player != null) {
            wallpaperView.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wallpaperView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        wallpaperView.releasePlayer();
        // Guarded in case the screen is destroyed before the receiver was registered.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (((PhoneApplication) getApplicationContext()).speechManager != null) {
            PhoneApplication.stopSpeech(getApplicationContext());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Either volume key silences the caller announcement; the key still changes the volume.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && ((PhoneApplication) getApplicationContext()).speechManager != null) {
            PhoneApplication.stopSpeech(getApplicationContext());
        }
        // The default handling still runs, so the key keeps changing the volume.
        return super.onKeyDown(keyCode, event);
    }
}
