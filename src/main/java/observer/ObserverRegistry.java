package observer;

import android.content.Context;
import android.content.IntentFilter;

import app.AppContextProvider;
import ipc.IpcReceiver;
import logging.LevelLogger;

import java.util.HashMap;

import dialogs.DialogUtils;

public final class ObserverRegistry {

    // Whether the IPC broadcast receiver has been registered.
    public boolean enabled = false;

    public final HashMap observers = new HashMap();
    public final HashMap observerKeys = new HashMap();
    public final boolean active = true;
    public final LevelLogger logger = new LevelLogger(new DialogUtils(27));

    public ObserverRegistry() {
        final IpcReceiver receiver = new IpcReceiver();
        // enabled always starts false, so the receiver is registered once per ObserverRegistry
        // instance; the flag records that registration has happened.
        if (!enabled) {
            // Needs the application context to be available when this constructor runs.
            final Context context = AppContextProvider.getContext();
            final IntentFilter filter = new IntentFilter();
            filter.addAction("intent.action.ACTION_LEB_IPC");
            context.registerReceiver(receiver, filter);
            enabled = true;
        }
    }

}
