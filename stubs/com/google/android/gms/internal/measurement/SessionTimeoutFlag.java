// Stand-in for a phenotype flag of app measurement: isEnabled reads whether a timed-out session is
// ended by the client. No flag service is reachable here, so the flag has its default, off.
package com.google.android.gms.internal.measurement;

public final class SessionTimeoutFlag {
    public static final boolean DEFAULT = false;

    private SessionTimeoutFlag() {
    }

    public static boolean isEnabled() {
        return DEFAULT;
    }
}
