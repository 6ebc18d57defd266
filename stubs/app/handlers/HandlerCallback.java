// Stand-in for the merged Handler.Callback class of Material's snackbar code: kind 1 is the bar
// handler of BaseTransientBottomBar (show/hide), kind 2 the timeout handler of SnackbarManager.
package app.handlers;

import android.os.Handler;
import android.os.Message;

import app.snackbar.SnackbarManager;
import app.snackbar.SnackbarRecord;
import app.snackbar.TransientBar;

public final class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public HandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (this.kind) {
            case 1:
                // what 0 shows the bar in obj, what 1 hides it with the event in arg1.
                if (message.what == 0) {
                    ((TransientBar) message.obj).showView();
                    return true;
                }
                if (message.what == 1) {
                    ((TransientBar) message.obj).hideView(message.arg1);
                    return true;
                }
                return false;
            default:
                // what 0 is the timeout of the record in obj: it is dismissed with event 2 when it
                // is still shown or queued.
                if (message.what != 0) {
                    return false;
                }
                SnackbarManager manager = (SnackbarManager) this.target;
                SnackbarRecord record = (SnackbarRecord) message.obj;
                synchronized (manager.lock) {
                    if (manager.current == record || manager.next == record) {
                        manager.sendDismissMessage(record, 2);
                    }
                }
                return true;
        }
    }
}
