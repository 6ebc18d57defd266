/*
 * Observes changing values and screen-off events for the call screen. The action number fixed at
 * construction decides how each value is handled. Action 1 treats the value as a call state and
 * posts an update task to the UI thread together with the current call list. Actions 0 and 2 start
 * a background thread that refreshes all calls. Any other action treats the value as a
 * CallAudioState: it updates the in-call controls and holds the wake lock only while audio is
 * routed to the earpiece.
 */
package app.call.screen;

import android.telecom.Call;
import android.telecom.CallAudioState;

import androidx.emoji2.text.CallStateUpdateTask;
import androidx.lifecycle.Observer;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;

import calls.BitmapLoader;
import state.CallStateInfo;
import callstate.ScreenOffListener;

import java.util.List;

public final class CallEventListener implements Observer, ScreenOffListener {
    public final int action;
    public final ParentCallActivity activity;

    public CallEventListener(ParentCallActivity parentCallActivity, int action) {
        this.action = action;
        this.activity = parentCallActivity;
    }

    @Override
    public final void onChanged(Object object) {
        ParentCallActivity parentCallActivity = this.activity;
        switch (action) {
            default: {
                parentCallActivity.inCallControls.updateAudioRoute((CallAudioState) object);
                // Only the earpiece route keeps the wake lock; a speaker, Bluetooth or headset
                // route releases it, so each route change toggles it.
                if (((CallAudioState) object).getRoute() == CallAudioState.ROUTE_EARPIECE) {
                    parentCallActivity.acquireWakeLock();
                    return;
                }
                parentCallActivity.releaseWakeLock();
                return;
            }
            case 2: {
                new Thread(new ParentCallRunnable(parentCallActivity, 1)).start();
                return;
            }
            case 1: {
                CallStateInfo callStateInfo = (CallStateInfo) object;
                List<Call> calls = BitmapLoader.getCalls(parentCallActivity.getApplicationContext());
                parentCallActivity.runOnUiThread(new CallStateUpdateTask(parentCallActivity, callStateInfo, calls, 9));
                return;
            }
            // Action 0 drops out of the switch and reaches the same background refresh as action
            // 2.
            case 0:
        }
        new Thread(new ParentCallRunnable(parentCallActivity, 1)).start();
    }

    @Override
    public final void onScreenOff() {
        // Stopping speech is delegated to PhoneApplication with the application context, not the
        // activity.
        PhoneApplication.stopSpeech(this.activity.getApplicationContext());
    }
}
