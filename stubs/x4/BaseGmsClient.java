// Stand-in for Google Play services' BaseGmsClient: a client of one services API. With no Google
// Play services here its service broker stays null, so a connection attempt only logs.
package x4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import h5.OnConnectionFailedListener;
import v4.Feature;

public class BaseGmsClient {
    /** The features every client asks for; none. */
    public static final Feature[] NO_FEATURES = new Feature[0];

    public final Context context;
    public final int serviceId;
    public final Object serviceBrokerLock = new Object();
    public IGmsServiceBroker serviceBroker;
    public final AtomicInteger connectionId = new AtomicInteger();
    public final Handler handler;
    public final OnConnectionFailedListener connectionFailedListener;

    public BaseGmsClient(Context context, int serviceId, OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.serviceId = serviceId;
        this.connectionFailedListener = connectionFailedListener;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
