// Stand-in for app measurement's event logger: logEvent logs an event with its origin, name,
// parameters and time to the stand-in measurement client, which keeps it.
package h5;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.f1;

public final class MeasurementEventLogger {
    public final f1 client;

    public MeasurementEventLogger(f1 client) {
        this.client = client;
    }

    public final void logEvent(String origin, String name, Bundle params, boolean checkParams, boolean fromApp, long timestamp) {
        client.b(new a1_2(client, origin, name, params, !fromApp));
    }
}
