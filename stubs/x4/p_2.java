// Stand-in for Google Play services' post-init message of a client (R8 name p_2): the status of a
// connection attempt, with the service binder and extras when it succeeded.
package x4;

import android.os.Bundle;
import android.os.IBinder;

public final class p_2 {
    public final b_2 client;
    public final int statusCode;
    public final IBinder service;
    public final Bundle extras;

    public p_2(b_2 client, int statusCode, IBinder service, Bundle extras) {
        this.client = client;
        this.statusCode = statusCode;
        this.service = service;
        this.extras = extras;
    }
}
