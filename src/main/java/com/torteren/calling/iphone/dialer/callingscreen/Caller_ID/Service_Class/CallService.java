/*
 * Receives calls from the telecom system as an InCallService and reacts to them. For each added
 * call it stores the call and its number and registers the shared CallStateCallback. It then posts
 * a message to the main-looper CallHandler, chosen by screen, lock and call state. Ringing calls
 * also start background tasks and an optional LED flash. Audio-state changes and removed calls are
 * republished on RxBus channels. onCreate puts this instance on PhoneApplication and creates the
 * settings that onCallRemoved reads.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.activity.CallScreenTask;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.PostCallActivity;

import app.call.CallHandler;
import app.call.CallActionRunnable;

import callstate.CallStateCallback;

import app.callnotify.FakeCallNotifier;

import bus.RxBus;

import config.AppPreferences;

import holder.CallInfoWrapper;

import flash.FlashLedController;

import prefs.PrefsStore;

public class CallService extends InCallService {
    public static final int defaultFlag = 0;
    /**
     * Holds the most recently added call: each onCallAdded overwrites it, and onCallRemoved does
     * not clear it.
     */
    public Call currentCall;
    /**
     * One callback instance is registered on every added call and unregistered from each call as
     * it is removed.
     */
    public final CallStateCallback callCallback = new CallStateCallback(this);
    public PrefsStore settings;
    /**
     * Once set, nothing in this class resets this flag, so later ringing calls on the same service
     * instance skip the flash.
     */
    public boolean ledFlashed = false;
    public CallService instance;
    public final CallHandler callHandler = new CallHandler(this, Looper.getMainLooper(), 2);
    public String callNumber;
    public FakeCallNotifier fakeCallNotifier;

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        currentCall = call;
        boolean ongoingCall = false;

        // These states count as already in progress, for example an outgoing call added in
        // STATE_DIALING. A call added as STATE_RINGING or STATE_NEW falls to default and stays not
        // ongoing.
        switch (call.getState()) {
            case Call.STATE_ACTIVE:
            case Call.STATE_DIALING:
            case Call.STATE_CONNECTING:
            case Call.STATE_HOLDING:
            case Call.STATE_DISCONNECTED:
                ongoingCall = true;
                break;
            default:
                break;
        }
        call.registerCallback(callCallback);


        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

        // For a handle such as tel:+15551234 the scheme-specific part is +15551234. A call without
        // details or a handle records no number.
        if (call.getDetails() != null && call.getDetails().getHandle() != null)
            callNumber = call.getDetails().getHandle().getSchemeSpecificPart();
        else
            callNumber = null;

        // If the screen is off, or the keyguard is up, the handler gets arg1 -1. On an unlocked
        // screen it gets arg1 1 only for an ongoing call, when more than one call exists, or on
        // vivo devices. Otherwise no message is sent.
        if (!powerManager.isInteractive()) {
            Message msg = new Message();
            msg.what = 1010109;
            msg.arg1 = -1;
            callHandler.sendMessage(msg);
        } else if (((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            Message msg = new Message();
            msg.what = 1010109;
            msg.arg1 = -1;
            callHandler.sendMessage(msg);
        } else {
            if (ongoingCall
                    || getCalls().size() > 1
                    || Build.MANUFACTURER.equalsIgnoreCase("vivo")
            ) {
                Message msg = new Message();
                msg.what = 1010109;
                msg.arg1 = 1;
                callHandler.sendMessage(msg);
            }
        }

        // The wrapped call goes to a separate thread, so onCallAdded returns without waiting for
        // that work.
        if (call.getState() == Call.STATE_RINGING) {
            CallInfoWrapper callInfoWrapper = new CallInfoWrapper(call);
            Thread thread = new Thread(new CallActionRunnable(this, 22, callInfoWrapper));
            thread.start();
        }

        //LED flash
        if (call.getState() == Call.STATE_RINGING && !ledFlashed) {
            // The flash starts only when the led_flash preference has been turned on, because it
            // defaults to false.
            if (AppPreferences.getInstance().preferences.getBoolean("led_flash", false)) {
                FlashLedController.getInstance(this).start(-1);
                ledFlashed = true;
            }
        }

        if (call.getState() == Call.STATE_RINGING) {
            Thread ringingThread = new Thread(new CallScreenTask(24, this));
            ringingThread.start();
        }
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        // Null audio states are not posted to subscribers, but the super call still runs.
        if (audioState != null) {
            RxBus.channel("CallAudioState").post(audioState);
        }
        super.onCallAudioStateChanged(audioState);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        call.unregisterCallback(callCallback);
        // Subscribers on update_call_list receive the removed Call object itself.
        RxBus.channel("update_call_list").post(call);

        try {
            Thread backgroundThread = new Thread();
            backgroundThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String phoneNumber = null;
        try {
            // A conference call takes its number from its first child. A conference with no
            // children, or a missing handle, throws here, so no post-call screen follows.
            phoneNumber = (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)
                    ? call.getChildren().get(0).getDetails() : call.getDetails())
                    .getHandle().getSchemeSpecificPart();
        } catch (Exception e) {
            // number stays null when the call has no usable handle
        }
        // getCalls() no longer holds the removed call, so a size of 0 means the last call just
        // ended. While other calls remain, no post-call screen opens.
        if (getCalls().size() == defaultFlag) {
            if (phoneNumber != null) {
                // The post-call screen is on unless the PostCallScreen setting was turned off.
                if (settings.getBoolean("PostCallScreen", true)) {
                    Intent intent = new Intent(this.getApplicationContext(), PostCallActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("number", phoneNumber);
                    this.getApplicationContext().startActivity(intent);
                }
            }
        }


    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        settings = new PrefsStore(this, 29);
        ((PhoneApplication) getApplicationContext()).callService = this.instance;
        fakeCallNotifier = new FakeCallNotifier(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
