// Stand-in for a phenotype flag of app measurement (R8 name i8_2): b() reads whether a timed-out
// session is ended by the client. No flag service is reachable here, so the flag has its default,
// off.
package com.google.android.gms.internal.measurement;

public final class i8_2 {
    public static final boolean DEFAULT = false;

    private i8_2() {
    }

    public static boolean b() {
        return DEFAULT;
    }
}
