package app.callnotify;

import holder.CallInfoWrapper;

/**
 * What a call notification shows: the caller's name (null for a number that is not saved) and
 * number, and for a real call the telecom call it answers or declines. FakeCallBroadcastReceiver
 * fills it for the fake call; CallActionRunnable (kind 22) for a ringing real call.
 */
public class FakeCallInfo {
    public String name;
    /**
     * Plain mutable fields with no defaults other than null; the filler sets them after
     * construction.
     */
    public String number;
    // the ringing real call; null for the fake call
    public CallInfoWrapper callInfo;
}
