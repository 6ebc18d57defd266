// Stand-in for ExoPlayer's NetworkTypeObserver internals (its private updateNetworkType, reached
// from the connectivity receiver in app/call/NetworkReceiver mode 4): keeps the network type (a
// C.NETWORK_TYPE_* value) and tells ExoPlayer's NetworkTypeObserver.Listener objects when it changes.
package platform;

import com.google.android.exoplayer2.util.NetworkTypeObserver;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkStateMonitor {
    /**
     * Holds listeners strongly; ExoPlayer's observer keeps weak references.
     */
    public final CopyOnWriteArrayList<NetworkTypeObserver.Listener> listeners = new CopyOnWriteArrayList<>();
    public int networkType;

    public static void updateNetworkType(int networkType, NetworkStateMonitor monitor) {
        synchronized (monitor) {
            if (monitor.networkType == networkType) {
                return;
            }
            monitor.networkType = networkType;
        }
        for (NetworkTypeObserver.Listener listener : monitor.listeners) {
            listener.onNetworkTypeChanged(networkType);
        }
    }
}
