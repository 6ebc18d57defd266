// Stand-in for a Google Play services phenotype flag set of app measurement (R8 name f7_2): the
// values of the session flags as the flag service delivered them; here the defaults.
package com.google.android.gms.internal.measurement;

public final class f7_2 {
    public final boolean sessionStitchingEnabled;

    public f7_2(boolean sessionStitchingEnabled) {
        this.sessionStitchingEnabled = sessionStitchingEnabled;
    }
}
