package observer;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.g_2;

import text.MessageTextUtils;

import java.util.logging.Level;

public final class ObserverUnregistrar extends g_2 {
    public final EventChannel host;
    public final String key;

    public ObserverUnregistrar(final EventChannel host, final String key) {
        this.host = host;
        this.key = key;
    }

    @Override
    public final void e(final a0_2 owner) {
        super.e(owner);
        // A key that is still present leads to an inspect call and then a NullPointerException,
        // and the removal is not logged.
        if (host.registry.observerKeys.containsKey(key)) {
            MessageTextUtils.inspect(host.registry.observerKeys.get(key));
            throw new NullPointerException();
        }
        host.registry.logger.log(Level.INFO, "observer removed: " + owner);
    }

}
