// Stand-in for a Google Play services phenotype flag set of app measurement: the values of the
// session flags as the flag service delivered them; here the defaults.
package com.google.android.gms.internal.measurement;

public final class SessionFlags {
    public final boolean sessionStitchingEnabled;

    public SessionFlags(boolean sessionStitchingEnabled) {
        this.sessionStitchingEnabled = sessionStitchingEnabled;
    }
}
