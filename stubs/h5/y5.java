// Stand-in for app measurement's event interceptor interface (R8 name y5): b() receives an event
// bundle under a key.
package h5;

import android.os.Bundle;

public interface y5 {
    void b(String key, Bundle params);
}
