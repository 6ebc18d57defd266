package holder;

import android.telecom.Call;

/**
 * Holds the telecom call that an incoming-call notification is built for.
 */
public class CallInfoWrapper {
    public final Call call;

    /**
     * The call is fixed at construction; another call needs a new wrapper.
     */
    public CallInfoWrapper(Call call) {
        this.call = call;
    }
}
