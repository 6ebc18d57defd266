// Stand-in for app measurement's event interceptor interface: receive gets an event bundle under
// a key.
package h5;

import android.os.Bundle;

public interface EventBundleReceiver {
    void receive(String key, Bundle params);
}
