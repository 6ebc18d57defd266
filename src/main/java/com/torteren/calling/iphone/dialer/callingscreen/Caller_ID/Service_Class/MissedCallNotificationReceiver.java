/*
 * Relays telecom's SHOW_MISSED_CALLS_NOTIFICATION broadcast to CallLogNotificationsService. The
 * relay happens only when the broadcast carries a phone number extra. The service is then started
 * with the UPDATE_MISSED_CALL_NOTIFICATIONS action.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MissedCallNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if ("android.telecom.action.SHOW_MISSED_CALLS_NOTIFICATION".equals(action)) {
            String missedCall = intent.getStringExtra("android.telecom.extra.NOTIFICATION_PHONE_NUMBER");

            // The number only decides whether to relay; it is not copied into the service intent.
            if (missedCall != null) {
                Intent updateMissedCallIntent = new Intent(context, CallLogNotificationsService.class);
                updateMissedCallIntent.setAction("com.sampledev.CallerId.service.UPDATE_MISSED_CALL_NOTIFICATIONS");

                if (context != null) {
                    try {
                        // Starting a service while the app is in the background can throw
                        // IllegalStateException. In that case the error is only logged and the
                        // update is skipped.
                        context.startService(updateMissedCallIntent);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
