/*
 * Queues snackbars so one shows at a time, holding a current and a next record and timing the
 * current one out on a main-thread Handler. Show and dismiss requests are posted to TransientBar's
 * static handler rather than run directly. Records are matched to bars through their weak callback
 * references.
 */
package app.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.handlers.HandlerCallback;

public final class SnackbarManager {
    public static SnackbarManager instance;
    public final Handler handler;
    public SnackbarRecord current;
    /**
     * Guards current and next in pauseTimeout, resumeTimeout and Snackbar.updateTimeout.
     */
    public final Object lock = new Object();
    public SnackbarRecord next;

    public SnackbarManager() {
        this.handler = new Handler(Looper.getMainLooper(), new HandlerCallback(2, this));
    }

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public final boolean sendDismissMessage(SnackbarRecord record, int event) {
        // A collected callback yields false, so callers can treat the record as already gone.
        TransientCallback callback = record.contentRef.get();
        if (callback == null) {
            return false;
        }
        // Timeout messages use the record as their token, so this cancels any pending timeout
        // before the dismiss is posted with the event in arg1.
        handler.removeCallbacksAndMessages(record);
        TransientBar.sHandler.sendMessage(TransientBar.sHandler.obtainMessage(1, event, 0, callback.bar));
        return true;
    }

    public final boolean isCurrent(TransientCallback transientCallback) {
        SnackbarRecord snackbarRecord = this.current;
        return snackbarRecord != null && transientCallback != null && snackbarRecord.contentRef.get() == transientCallback;
    }

    public final void pauseTimeout(TransientCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                SnackbarRecord snackbarRecord = this.current;
                if (!snackbarRecord.paused) {
                    snackbarRecord.paused = true;
                    this.handler.removeCallbacksAndMessages(snackbarRecord);
                }
            }
        }
    }

    public final void resumeTimeout(TransientCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                SnackbarRecord snackbarRecord = this.current;
                if (snackbarRecord.paused) {
                    snackbarRecord.paused = false;
                    // Resuming restarts the full duration, not the time that was left when paused.
                    scheduleTimeout(snackbarRecord);
                }
            }
        }
    }

    public final void scheduleTimeout(SnackbarRecord snackbarRecord) {
        int duration = snackbarRecord.duration;
        if (duration == -2) {
            return;
        }
        // Worked values: -1 waits 1500 ms; 0, or any other non-positive value except -2, waits
        // 2750 ms; a positive value is used as milliseconds.
        int fallback = 2750;
        if (duration <= 0) {
            if (duration == -1) {
                fallback = 1500;
            }
            duration = fallback;
        }
        handler.removeCallbacksAndMessages(snackbarRecord);
        handler.sendMessageDelayed(Message.obtain(handler, 0, snackbarRecord), duration);
    }

    public final void showNext() {
        SnackbarRecord snackbarRecord = this.next;
        if (snackbarRecord != null) {
            this.current = snackbarRecord;
            this.next = null;
            TransientCallback callback = snackbarRecord.contentRef.get();
            if (callback != null) {
                TransientBar.sHandler.sendMessage(TransientBar.sHandler.obtainMessage(0, callback.bar));
            } else {
                // The bar behind the record has been collected, so nothing is shown and the slot
                // is freed.
                this.current = null;
            }
        }
    }
}
