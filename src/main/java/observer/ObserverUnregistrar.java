/*
 * LiveData bound to one key of an EventChannel; after an observer is removed it consults the
 * channel's shared registry and writes an INFO log entry.
 */
package observer;

import androidx.lifecycle.ExternalLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

import java.util.logging.Level;

public final class ObserverUnregistrar extends ExternalLiveData {
    public final EventChannel host;
    public final String key;

    public ObserverUnregistrar(final EventChannel host, final String key) {
        this.host = host;
        this.key = key;
    }

    @Override
    public final void removeObserver(final Observer owner) {
        super.removeObserver(owner);
        // The key is checked against observerKeys in the registry that the host channel holds.
        if (host.registry.observerKeys.containsKey(key)) {
            Objects.requireNonNull(host.registry.observerKeys.get(key));
            throw new NullPointerException();
        }
        host.registry.logger.log(Level.INFO, "observer removed: " + owner);
    }

}
