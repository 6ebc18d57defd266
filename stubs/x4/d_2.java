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

    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public String q;
    public IBinder accountAccessor;
    public Scope[] s;
    public Bundle t;
    public Account account;
    public c_2[] v;
    public c_2[] w;
    public final boolean requiresSignIn;
    public final int connectionType;
    public final boolean requiresSignInForAllScopes;
    public final String attributionTag;

    public d_2(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountAccessor,
               Scope[] scopes, Bundle extras, Account account, c_2[] defaultFeatures, c_2[] apiFeatures,
               boolean requiresSignIn, int connectionType, boolean requiresSignInForAllScopes, String attributionTag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.q = callingPackage;
        this.accountAccessor = accountAccessor;
        this.s = scopes;
        this.t = extras;
        this.account = account;
        this.v = defaultFeatures;
        this.w = apiFeatures;
        this.requiresSignIn = requiresSignIn;
        this.connectionType = connectionType;
        this.requiresSignInForAllScopes = requiresSignInForAllScopes;
        this.attributionTag = attributionTag;
    }
}
