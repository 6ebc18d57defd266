// Stand-in for app measurement's event logger: events go to the stand-in measurement client,
// which keeps them; user properties are kept here by name.
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.f1;

import java.util.HashMap;

public final class EventLogger {
    public final f1 client;
    public final HashMap<String, Object> userProperties = new HashMap<>();

    public EventLogger(f1 client) {
        this.client = client;
    }

    public final void setUserProperty(long timestamp, Object value, String origin, String name) {
        synchronized (userProperties) {
            userProperties.put(name, value);
        }
    }

    public final void logEvent(long timestamp, Bundle params, String origin, String name) {
        client.b(new a1_2(client, origin, name, params, false));
    }
}
