// Stand-in for app measurement's event logger: events go to the stand-in measurement client,
// which keeps them; user properties are kept here by name.
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementClient;

import java.util.HashMap;

public final class EventLogger {
    public final MeasurementClient client;
    public final HashMap<String, Object> userProperties = new HashMap<>();

    public EventLogger(MeasurementClient client) {
        this.client = client;
    }

    public final void setUserProperty(long timestamp, Object value, String origin, String name) {
        synchronized (userProperties) {
            userProperties.put(name, value);
        }
    }

    public final void logEvent(long timestamp, Bundle params, String origin, String name) {
        client.post(new LogEventTask(client, origin, name, params, false));
    }

    public final void logEvent(String origin, String name, Bundle params, boolean checkParams, boolean fromApp, long timestamp) {
        client.post(new LogEventTask(client, origin, name, params, !fromApp));
    }
}
