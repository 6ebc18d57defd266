package model;

import java.io.Serializable;

/**
 * One row of the call log. type is the CallLog.Calls type (1 incoming, 2 outgoing, 3 missed, ...),
 * date the time in milliseconds, duration the formatted duration and callId the row's _id.
 */
public class CallEntry implements Serializable {
    public int type;
    public long date;
    /**
     * Already formatted text, not seconds, so it cannot be summed or compared numerically.
     */
    public String duration;
    public String callId;

    public CallEntry(int type, long date, String duration, String callId) {
        this.type = type;
        this.date = date;
        this.duration = duration;
        this.callId = callId;
    }
}
