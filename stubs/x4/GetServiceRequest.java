// Stand-in for Google Play services' GetServiceRequest: what a client asks the services broker
// for, with the empty scope and feature lists.
package x4;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import v4.Feature;

public final class GetServiceRequest {
    public static final Scope[] EMPTY_SCOPES = new Scope[0];
    public static final Feature[] EMPTY_FEATURES = new Feature[0];

    public String callingPackage;
    public Scope[] scopes;
    public Bundle extras;
    public Feature[] defaultFeatures;
    public Feature[] apiFeatures;

    /**
     * Only five arguments are kept; Play services' GetServiceRequest also keeps the service id,
     * versions and account.
     */
    public GetServiceRequest(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountAccessor,
               Scope[] scopes, Bundle extras, Account account, Feature[] defaultFeatures, Feature[] apiFeatures,
               boolean requiresSignIn, int connectionType, boolean requiresSignInForAllScopes, String attributionTag) {
        this.callingPackage = callingPackage;
        this.scopes = scopes;
        this.extras = extras;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
    }
}
