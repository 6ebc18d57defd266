// Stand-in for app measurement's event logger (R8 name r4_2): t() logs an event with its origin,
// name, parameters and time to the stand-in measurement client, which keeps it.
package h5;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.f1;

public final class r4_2 {
    public final f1 client;

    public r4_2(f1 client) {
        this.client = client;
    }

    public final void t(String origin, String name, Bundle params, boolean checkParams, boolean fromApp, long timestamp) {
        client.b(new a1_2(client, origin, name, params, !fromApp));
    }
}
