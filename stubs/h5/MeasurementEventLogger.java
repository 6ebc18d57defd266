// Stand-in for app measurement's event logger: logEvent logs an event with its origin, name,
// parameters and time to the stand-in measurement client, which keeps it.
package h5;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementClient;

public final class MeasurementEventLogger {
    public final MeasurementClient client;

    public MeasurementEventLogger(MeasurementClient client) {
        this.client = client;
    }

    public final void logEvent(String origin, String name, Bundle params, boolean checkParams, boolean fromApp, long timestamp) {
        client.post(new LogEventTask(client, origin, name, params, !fromApp));
    }
}
