package callstate;

import android.telecom.Call;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;

import java.util.List;

import bus.RxBus;
import state.CallStateInfo;

/**
 * CallService's callback on every call it holds: each state change goes to the call screen on the
 * "call_state" channel, and a change of the conference make-up (merge, split, a participant
 * leaving) asks the screen to rebuild its call list ("update_call_list").
 */
public class CallStateCallback extends Call.Callback {
    public final CallService service;

    public CallStateCallback(CallService service) {
        this.service = service;
    }

    @Override
    public void onStateChanged(Call call, int state) {
        super.onStateChanged(call, state);
        // Each post carries the call with its new state, so observers can tell simultaneous calls
        // apart.
        RxBus.channel("call_state").post(new CallStateInfo(call, state));
    }

    @Override
    public void onChildrenChanged(Call call, List<Call> children) {
        super.onChildrenChanged(call, children);
        // Posts the call whose make-up changed; the screen rebuilds its whole list rather than
        // patching it.
        RxBus.channel("update_call_list").post(call);
    }

    @Override
    public void onParentChanged(Call call, Call parent) {
        super.onParentChanged(call, parent);
        RxBus.channel("update_call_list").post(call);
    }
}
