// Stand-in for Google Play services' GetServiceRequest (R8 name d_2): what a client asks the
// services broker for. B and C are the empty scope and feature lists.
package x4;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import v4.c_2;

public final class d_2 {
    public static final Scope[] B = new Scope[0];
    public static final c_2[] C = new c_2[0];

    public String q;
    public Scope[] s;
    public Bundle t;
    public c_2[] v;
    public c_2[] w;

    public d_2(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountAccessor,
               Scope[] scopes, Bundle extras, Account account, c_2[] defaultFeatures, c_2[] apiFeatures,
               boolean requiresSignIn, int connectionType, boolean requiresSignInForAllScopes, String attributionTag) {
        this.q = callingPackage;
        this.s = scopes;
        this.t = extras;
        this.v = defaultFeatures;
        this.w = apiFeatures;
    }
}
