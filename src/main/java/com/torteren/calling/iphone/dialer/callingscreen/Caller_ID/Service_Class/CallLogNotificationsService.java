/*
 * Rebuilds missed-call notifications when it receives an intent with the
 * UPDATE_MISSED_CALL_NOTIFICATIONS action. MissedCallNotificationReceiver starts it with that
 * action. It does its work only when the app holds READ_CALL_LOG and a CallService has already put
 * itself on PhoneApplication. It then starts a contacts load and gives the result to a
 * CallLogUpdateCallback that holds this service and that CallService.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;

import app.contacts2.ContactsRequest;

import calllog.CallLogUpdateCallback;

public final class CallLogNotificationsService extends IntentService {
    public static final int defaultFlag = 0;
    public CallLogNotificationsService() {
        super(CallLogNotificationsService.class.getName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // The permission is checked against this process's own pid and uid, so it reflects what
        // the app itself was granted.
        int permissionState = getApplicationContext().checkPermission("android.permission.READ_CALL_LOG",
                android.os.Process.myPid(), android.os.Process.myUid());
        // CallService sets this field in its onCreate, so it stays null until the system has
        // created the in-call service.
        CallService callService = ((PhoneApplication) getApplicationContext()).callService;
        if (intent == null || permissionState != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String action = intent.getAction();
        if (action != null
                && action.equals("com.sampledev.CallerId.service.UPDATE_MISSED_CALL_NOTIFICATIONS")) {
            // When no CallService exists yet, the request is dropped without any retry.
            if (callService != null) {
                new ContactsRequest(getApplicationContext(), true, true)
                        .loadContacts(new CallLogUpdateCallback(this, 4, callService));
            }
        }
    }
}
