// Stand-in for Google Play services' BaseGmsClient (R8 name b_2): a client of one services API.
// With no Google Play services here its broker h stays null, so a connection attempt only logs.
package x4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import h5.f5_2;
import v4.c_2;

public class b_2 {
    /** The features every client asks for; none. */
    public static final c_2[] u = new c_2[0];

    public final Context b;
    public final int p;
    public final Object g = new Object();
    public h_2 h;
    public final AtomicInteger t = new AtomicInteger();
    public final Handler e;
    public final f5_2 o;

    public b_2(Context context, int serviceId, f5_2 connectionFailedListener) {
        this.b = context;
        this.p = serviceId;
        this.o = connectionFailedListener;
        this.e = new Handler(Looper.getMainLooper());
    }
}
