/*
 * Posts a fake incoming-call notification when a broadcast has isFakeCall set to true. The
 * caller's name and number come from the PrefsStore settings, or default to "XYZ" and "0123456789"
 * when unset. FakeCallNotifier builds the notification from those settings and the FakeCallInfo.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import prefs.PrefsStore;

import app.callnotify.FakeCallInfo;
import app.callnotify.FakeCallNotifier;

public class FakeCallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts without the extra, or with it false, do nothing.
        if (intent.getBooleanExtra("isFakeCall", false)) {
            PrefsStore settings = new PrefsStore(context, 29);
            String fakeCallerName = settings.getString("PREF_FC_NAME", "XYZ");
            String fakeCallerNumber = settings.getString("PREF_FC_NUMBER", "0123456789");

            FakeCallInfo callInfo = new FakeCallInfo();
            callInfo.name = fakeCallerName;
            callInfo.number = fakeCallerNumber;

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed ID 4241 means each new fake call replaces the previous notification
            // instead of stacking.
            notificationManager.notify(4241, new FakeCallNotifier(context, settings, callInfo).buildNotification());
        }
    }
}
