/*
 * Builds an explicit intent for FakeCallBroadcastReceiver with isFakeCall set to true and wraps it
 * in a broadcast PendingIntent. AlarmManager gets that PendingIntent with a wall-clock trigger
 * time, and then the settings activity runs its back action.
 */
package app.contacts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.notification.FakeCallBroadcastReceiver;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;

// Schedules a fake-call broadcast after the given delay, then leaves the screen.
public final class FakeCallAlarmListener implements View.OnClickListener {
    public final FakeCallSettingActivity activity;
    /**
     * Offset from the moment of the tap; a value of 0 or less gives a trigger time already
     * reached, which AlarmManager delivers right away.
     */
    public final long delayMillis;

    public FakeCallAlarmListener(FakeCallSettingActivity activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onClick(View v) {
            FakeCallSettingActivity fakeCallSettingActivity = activity;
            Intent intent = new Intent(fakeCallSettingActivity, (Class<?>) FakeCallBroadcastReceiver.class);
            intent.putExtra("isFakeCall", true);
            AlarmManager alarmManager = (AlarmManager) fakeCallSettingActivity.getSystemService(Context.ALARM_SERVICE);
            long delay = delayMillis;
            // RTC_WAKEUP counts in wall-clock time and wakes the device. Request code 0 with
            // FLAG_UPDATE_CURRENT makes a later tap reuse the same PendingIntent, and set then
            // replaces the earlier alarm, so only the latest tap's fake call stays pending.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, PendingIntent.getBroadcast(fakeCallSettingActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            fakeCallSettingActivity.onBackPressed();
    }
}
