// Stand-in for Play Core's install-state listener registry: while a listener is registered, a
// receiver listens for the Play Store's install-status broadcasts and hands each state to every
// listener.
package registration;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;

import app.call.NetworkReceiver;
import app.compat.CompatWrapper;
import app.main.InstallStateUpdatedListener;
import appupdate.InstallState;

public final class TaskListeners {
    public final CompatWrapper logger = new CompatWrapper("AppUpdateListenerRegistry");
    public final Context context;
    public final HashSet<InstallStateUpdatedListener> listeners = new HashSet<>();
    public NetworkReceiver receiver;

    public TaskListeners(Context context) {
        this.context = context;
    }

    /**
     * Registers the broadcast receiver when the first listener arrives and unregisters it when the
     * last one leaves. Callers hold this object's lock.
     */
    public final void updateRegistration() {
        if (!listeners.isEmpty() && receiver == null) {
            receiver = new NetworkReceiver(this);
            ContextCompat.registerReceiver(context, receiver, new IntentFilter(InstallState.ACTION_INSTALL_STATUS), ContextCompat.RECEIVER_EXPORTED);
        }
        if (listeners.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** Hands the broadcast's install state to every listener registered at that moment. */
    public final void handleBroadcast(Context context, Intent intent) {
        InstallState state = InstallState.fromIntent(intent);
        logger.logInfo("ListenerRegistryBroadcastReceiver.onReceive: %s", state);
        ArrayList<InstallStateUpdatedListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (InstallStateUpdatedListener listener : current) {
            listener.onStateUpdate(state);
        }
    }
}
