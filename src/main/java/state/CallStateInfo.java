package state;

import android.telecom.Call;

/**
 * One state change of a telecom call, as CallService's call callback reports it to the call
 * screen ("call_state" channel) and as the screen's refresh hands each call to the UI thread.
 */
public class CallStateInfo {
    public final Call call;
    // the Call.STATE_* value at the time of the change
    public final int state;

    /**
     * state is a snapshot: call.getState() may differ by the time the UI thread reads this.
     */
    public CallStateInfo(Call call, int state) {
        this.call = call;
        this.state = state;
    }
}
