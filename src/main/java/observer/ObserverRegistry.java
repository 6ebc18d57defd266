package observer;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.utils.AppUtils;

import ipc.IpcReceiver;
import logging.LevelLogger;

import java.util.HashMap;

import app.helpers.DialogUtils;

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
            final Context context = AppUtils.getApp();
            final IntentFilter filter = new IntentFilter();
            filter.addAction("intent.action.ACTION_LEB_IPC");
            // Exported, since other apps may post to the bus; from API 34 the flag is required.
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
            enabled = true;
        }
    }

}
