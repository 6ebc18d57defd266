package callbacks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telecom.Call;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.notification.ReminderBroadcastReceiver;

import shape.path.ActivityViews;
import ui.listeners.IndexSelectionCallback;

/**
 * The "remind me" choice on the incoming call screen (kind 16, its only use): the chosen delay
 * sets an alarm that makes ReminderBroadcastReceiver post the call-back reminder for the caller's
 * number, and the call is declined. Any index outside the delays (-100, the sheet closed without a
 * choice) changes nothing.
 */
public final class DelayChoiceListener implements IndexSelectionCallback {
    public final ActivityViews views;
    public final int kind;
    // milliseconds, in the order of the labels shown
    public final long[] delays;

    public DelayChoiceListener(ActivityViews views, int kind, long[] delays) {
        this.views = views;
        this.kind = kind;
        this.delays = delays;
    }

    @Override
    public final void selectIndex(int index) {
        // Guards both -100 and a delay list shorter than the labels shown.
        if (index < 0 || index >= delays.length) {
            return;
        }
        Call call = views.call;
        Context context = (Context) views.activity;
        // The scheme-specific part of the handle is the bare number, e.g. tel:555123 gives 555123.
        String number = call.getDetails().getHandle().getSchemeSpecificPart();
        Intent intent = new Intent(context, ReminderBroadcastReceiver.class);
        intent.putExtra("reminderNumber", number);
        // One pending reminder at a time: a new choice replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires even while the device sleeps; e.g. a delay of 600000 ms fires ten
        // minutes from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delays[index], pendingIntent);
        // Declined only after the alarm is set, so an exception above leaves the call ringing.
        views.rejectCall(null);
    }
}
