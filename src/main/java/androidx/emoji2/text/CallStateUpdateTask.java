package androidx.emoji2.text;

import android.content.Context;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.PhoneAccount;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;
import java.util.List;

import app.call.CallActionRunnable;
import app.call.screen.CallerInfoLoader;
import app.call.screen.ParentCallRunnable;
import common.CallerDisplayInfo;
import state.CallStateInfo;

/**
 * App code that the build placed in this library package: the call screen's update on the UI
 * thread for one call state (kind 9, its only use; posted by CallEventListener and
 * ParentCallRunnable with the calls of that moment). The screen always shows one call: a ringing
 * call first, then one being dialled, the active one, the held one. With no call left it closes.
 */
public final class CallStateUpdateTask implements Runnable {
    public final ParentCallActivity activity;
    public final CallStateInfo info;
    public final List<Call> calls;
    public final int kind;

    public CallStateUpdateTask(ParentCallActivity activity, CallStateInfo info, List<Call> calls, int kind) {
        this.activity = activity;
        this.info = info;
        this.calls = calls;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The task is posted, so it can arrive after the screen has started finishing. Nothing is
        // updated then.
        if (activity.isFinishing()) {
            return;
        }
        List<Call> live = new ArrayList<>();
        // A null list counts as no calls and closes the screen.
        if (calls != null) {
            for (Call call : calls) {
                // Calls inside a conference are shown through their conference.
                if (call.getParent() == null && call.getState() != Call.STATE_DISCONNECTED
                        && call.getState() != Call.STATE_DISCONNECTING) {
                    live.add(call);
                }
            }
        }
        if (live.isEmpty()) {
            // The reported call has ended and no other call is up.
            new ParentCallRunnable(activity, 2).run();
            return;
        }
        // Priority is ringing, dialling, connecting, choosing an account, active, then the first
        // remaining call, which covers held calls. An active call plus a new ringing one shows the
        // ringing call; two held calls show the first in list order.
        Call shown = pick(live, Call.STATE_RINGING);
        if (shown == null) {
            shown = pick(live, Call.STATE_DIALING);
        }
        if (shown == null) {
            shown = pick(live, Call.STATE_CONNECTING);
        }
        if (shown == null) {
            shown = pick(live, Call.STATE_SELECT_PHONE_ACCOUNT);
        }
        if (shown == null) {
            shown = pick(live, Call.STATE_ACTIVE);
        }
        if (shown == null) {
            shown = live.get(0);
        }
        int state = shown.getState();
        activity.incomingViews.call = shown;

        boolean conference = shown.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE);
        if (conference) {
            // A late contact lookup must not replace the conference title.
            activity.contactLookupDone = true;
            // Cleared so that a later single call with the same number counts as new and starts
            // its own lookup.
            activity.shownNumber = null;
            activity.pendingNumber = accountLabel(activity, shown);
            new ParentCallRunnable(activity, 3).run();
        } else {
            activity.conferenceInfoButton.setVisibility(View.GONE);
            String number = shown.getDetails().getHandle() != null ? shown.getDetails().getHandle().getSchemeSpecificPart() : null;
            // A lookup starts only when the number changes, so repeated updates for one call start
            // no new threads. A call without a handle keeps the last name.
            if (number != null && !number.equals(activity.shownNumber)) {
                activity.shownNumber = number;
                // Reset before the thread starts, so its result is taken.
                activity.contactLookupDone = false;
                activity.pendingNumber = accountLabel(activity, shown);
                new Thread(new CallActionRunnable(activity, 26, number)).start();
            }
        }

        if (state == Call.STATE_RINGING) {
            activity.incomingLayout.setVisibility(View.VISIBLE);
            activity.inCallControls.outgoingLayout.setVisibility(View.GONE);
            // A running chronometer rewrites its text every tick, so it is stopped before the text
            // is set.
            activity.chronometer.stop();
            activity.chronometer.setText(activity.getString(R.string.ringing));
            // The screen must stay on for answering.
            activity.releaseWakeLock();
        } else {
            activity.incomingLayout.setVisibility(View.GONE);
            activity.inCallControls.showCall(shown, VideoProfile.isVideo(shown.getDetails().getVideoState()));
            if (state == Call.STATE_ACTIVE) {
                long connectTime = shown.getDetails().getConnectTimeMillis();
                // A connect time of 0 or less counts as just connected. Connected 90000 ms ago
                // gives base = elapsedRealtime() - 90000, so the clock shows 01:30. Only a
                // difference of wall-clock times is used, so the two clocks never need to agree.
                long elapsed = connectTime > 0 ? System.currentTimeMillis() - connectTime : 0;
                activity.chronometer.setBase(SystemClock.elapsedRealtime() - elapsed);
                activity.chronometer.start();
            } else {
                activity.chronometer.stop();
                // Dialling, connecting and choosing an account all show "Calling…".
                activity.chronometer.setText(state == Call.STATE_HOLDING ? "On Hold" : "Calling…");
            }
            // Without the service nothing below runs, and the audio route, wake lock and
            // notification stay as they were.
            CallService service = ((PhoneApplication) activity.getApplicationContext()).callService;
            if (service != null) {
                CallAudioState audioState = service.getCallAudioState();
                if (audioState != null) {
                    activity.inCallControls.updateAudioRoute(audioState);
                    // The proximity sensor turns the screen off only at the ear.
                    if (audioState.getRoute() == CallAudioState.ROUTE_EARPIECE) {
                        activity.acquireWakeLock();
                    } else {
                        activity.releaseWakeLock();
                    }
                }
                // The ongoing-call notification follows the shown call and its state.
                if (shown != activity.notifiedCall || state != activity.notifiedState) {
                    activity.notifiedCall = shown;
                    activity.notifiedState = state;
                    // This runs on its own thread and only when the shown call or its state
                    // changes. A ringing call never reaches here.
                    new Thread(new CallerInfoLoader(activity, shown, conference, new CallerDisplayInfo(), service)).start();
                }
            }
        }
    }

    /**
     * Returns the first call in list order with that state, or null.
     */
    private static Call pick(List<Call> calls, int state) {
        for (Call call : calls) {
            if (call.getState() == state) {
                return call;
            }
        }
        return null;
    }

    /**
     * The name of the line the call is on (the SIM's phone account), else the network operator;
     * shown before the number.
     */
    public static String accountLabel(Context context, Call call) {
        // A SecurityException, such as one from a missing phone permission, falls through to the
        // operator name.
        try {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            PhoneAccount account = call.getDetails().getAccountHandle() != null
                    ? telecomManager.getPhoneAccount(call.getDetails().getAccountHandle()) : null;
            if (account != null && !TextUtils.isEmpty(account.getLabel())) {
                return account.getLabel().toString();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : null;
        // The result is never null; it is an empty string when neither name is available.
        return operator != null ? operator : "";
    }
}
