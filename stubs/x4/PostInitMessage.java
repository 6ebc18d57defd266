// Stand-in for Google Play services' post-init message of a client: the status of a connection
// attempt, with the service binder and extras when it succeeded.
package x4;

import android.os.Bundle;
import android.os.IBinder;

public final class PostInitMessage {
    public final BaseGmsClient client;
    public final int statusCode;
    public final IBinder service;
    public final Bundle extras;

    public PostInitMessage(BaseGmsClient client, int statusCode, IBinder service, Bundle extras) {
        this.client = client;
        this.statusCode = statusCode;
        this.service = service;
        this.extras = extras;
    }
}
