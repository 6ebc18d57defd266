// Stand-in for app measurement's event-logging interface of its dynamite service: logs a bundle of
// event parameters for an app id.
package measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String appId, Bundle params);
}
