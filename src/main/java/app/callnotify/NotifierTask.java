package app.callnotify;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.telecom.Call;

import holder.CallInfoWrapper;

/**
 * Follows the real call that a call notification was posted for (the notifier's callInfo when the
 * task is made) and clears the notification when it is out of date. Kind 0 (scheduleRingStart,
 * every 500 ms on handlerRing) removes both call notifications (4242 incoming, 4243 ongoing) once
 * the call has ended; kind 2 (scheduleAutoDecline, every 3 s on handlerAutoDecline) removes the
 * incoming notification once the call no longer rings, i.e. it was answered or declined elsewhere.
 */
public final class NotifierTask implements Runnable {
    public final FakeCallNotifier notifier;
    public final int kind;
    public final CallInfoWrapper callInfo;

    public NotifierTask(FakeCallNotifier notifier, int kind) {
        this.notifier = notifier;
        this.kind = kind;
        // Captured once here, so the task keeps following this call even after the notifier moves
        // on to a newer one.
        this.callInfo = notifier.callInfo;
    }

    @Override
    public final void run() {
        Context context = notifier.context;
        // A missing context or call ends the task without rescheduling it, so the polling stops
        // for good.
        if (context == null || callInfo == null || callInfo.call == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int state = callInfo.call.getState();
        // Any kind other than 0 runs the ringing check of kind 2.
        switch (kind) {
            case 0: {
                if (state == Call.STATE_DISCONNECTED || state == Call.STATE_DISCONNECTING) {
                    // A newer call may own the notifications by now; those are left alone.
                    if (notifier.callInfo == null || notifier.callInfo == callInfo) {
                        notificationManager.cancel(4242);
                        notificationManager.cancel(4243);
                    }
                    return;
                }
                Handler handler = notifier.getHandlerRing();
                if (handler != null) {
                    // Without a handler the polling just stops.
                    handler.postDelayed(this, 500L);
                }
                return;
            }
            default: {
                if (state != Call.STATE_RINGING) {
                    // Unlike kind 0, this cancels even if the notifier now follows a newer call.
                    notificationManager.cancel(4242);
                    return;
                }
                Handler handler = notifier.getHandlerAutoDecline();
                if (handler != null) {
                    handler.postDelayed(this, 3000L);
                }
                return;
            }
        }
    }
}
