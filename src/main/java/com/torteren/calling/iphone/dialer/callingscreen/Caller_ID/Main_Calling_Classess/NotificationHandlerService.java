/*
 * Handles the buttons of the call notifications as a short-lived started service. Each start
 * passes its action to handleAction and then stops the service. handleAction first cancels the
 * notification the action belongs to, then works on the list of current calls it fetched once, or
 * opens a screen or an SMS composer. dismissFakeCallNotification is public and static so other
 * code can tear down the fake call the same way, using the "fake_channel_id" value kept in the
 * same PrefsStore.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.telecom.Call;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;

import java.util.List;

import app.snackbar.ActionClickListener;
import calls.BitmapLoader;
import prefs.PrefsStore;

/**
 * Runs the buttons of the call notifications: accept, decline and hang up a real call (4242
 * incoming, 4243 ongoing), accept and decline the fake call (4241), and call back or message from
 * the call reminder (4245; the number is the last "reminderNumber" the reminder stored).
 */
public class NotificationHandlerService extends Service {
    public static final int DEFAULT_ACTION_CODE = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started with an intent, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without an intent or without an action does nothing, and the service still
        // stops.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            handleAction(action);
        }
        // Stops only if startId is the newest start, so a start that is still queued keeps the
        // service alive.
        stopSelf(startId);
        // Each action runs once, so the service is not recreated after it is killed.
        return START_NOT_STICKY;
    }

    private void handleAction(String action) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PrefsStore prefs = new PrefsStore(this, 29);
        List<Call> calls = BitmapLoader.getCalls(this);
        switch (action) {
            case "com.example.CallerId.action.ACCEPT_CALL": {
                notificationManager.cancel(4242);
                Call ringing = findRinging(calls);
                if (ringing != null) {
                    // Answers with the video state the call offers, so a video call is answered as
                    // video.
                    ringing.answer(ringing.getDetails().getVideoState());
                    Intent intent = new Intent(this, ParentCallActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("fromNotification", true);
                    // The extra is null when the call has no handle, and the screen then keeps its
                    // current text.
                    intent.putExtra("incomingNumber", ringing.getDetails().getHandle() != null
                            ? ringing.getDetails().getHandle().getSchemeSpecificPart() : null);
                    startActivity(intent);
                }
                return;
            }
            case "com.example.CallerId.action.DECLINE_CALL": {
                notificationManager.cancel(4242);
                Call ringing = findRinging(calls);
                if (ringing != null) {
                    // Rejects without sending a text reply.
                    ringing.reject(false, null);
                }
                return;
            }
            case "com.example.CallerId.action.HANG_UP_CALL": {
                notificationManager.cancel(4243);
                // The active call, else the newest one (dialling or on hold).
                Call call = BitmapLoader.getActiveCall(calls);
                // Falls back to the last call in the list, so hang up still ends a call when none
                // is active.
                if (call == null && !calls.isEmpty()) {
                    call = calls.get(calls.size() - 1);
                }
                if (call != null) {
                    call.disconnect();
                }
                return;
            }
            case "com.example.CallerId.action.FAKE_ACCEPT_CALL": {
                dismissFakeCallNotification(this, prefs);
                // Opens the fake call screen already answered.
                Intent intent = new Intent(this, FakeCallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("show_outgoing", true);
                startActivity(intent);
                return;
            }
            case "com.example.CallerId.action.FAKE_DECLINE_CALL": {
                dismissFakeCallNotification(this, prefs);
                return;
            }
            case "com.sampledev.CallerId.action.CALLBACK_REMINDER": {
                notificationManager.cancel(4245);
                // Passes the stored number to the listener even when it is null; the message
                // branch below checks for null first.
                new ActionClickListener(this, 1, prefs.getString("reminderNumber", null)).onClick(null);
                return;
            }
            case "com.sampledev.CallerId.action.MESSAGE_REMINDER": {
                notificationManager.cancel(4245);
                String number = prefs.getString("reminderNumber", null);
                // With no stored number, tapping message only removes the reminder.
                if (number != null) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", number, null));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starting the composer can fail, for example when no app handles sms URIs;
                    // the failure is logged and the service still stops.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // Unknown actions are ignored.
            default:
        }
    }

    /**
     * Returns the first ringing call in list order, or null when none rings.
     */
    private static Call findRinging(List<Call> calls) {
        for (Call call : calls) {
            if (call.getState() == Call.STATE_RINGING) {
                return call;
            }
        }
        return null;
    }

    /**
     * Takes down the fake call's notification and its one-off channel (FakeCallNotifier keeps its
     * id as "fake_channel_id"), and stops the fake caller's announcement.
     */
    public static void dismissFakeCallNotification(Context context, PrefsStore prefs) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(4241);
        String channelId = prefs.getString("fake_channel_id", null);
        // Notification channels exist only from API 26. The key is cleared only there, so a second
        // dismissal does not try to delete the channel again.
        if (channelId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(channelId);
            prefs.putString("fake_channel_id", null);
        }
        // Speech is stopped only when a speech manager exists.
        if (((PhoneApplication) context.getApplicationContext()).speechManager != null) {
            PhoneApplication.stopSpeech(context.getApplicationContext());
        }
    }
}
