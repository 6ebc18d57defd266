// Stand-in for LiveEventBus's LebIpcReceiver.
package ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import clipboard.ClipboardUtils;
import ipc.bundle.IpcHelper;

/**
 * Receives values that another process or app posted to the event bus
 * ("intent.action.ACTION_LEB_IPC") and posts them on the channel of their key in this process.
 */
public final class IpcReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"intent.action.ACTION_LEB_IPC".equals(intent.getAction())) {
            return;
        }
        String key = intent.getStringExtra("leb_ipc_key");
        Object value = IpcHelper.reader.createFrom(intent);
        if (key != null && value != null) {
            ClipboardUtils.getChannel(key).post(value);
        }
    }
}
