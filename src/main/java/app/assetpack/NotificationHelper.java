/*
 * Static helpers that each wrap a single platform call: creating call-related notification
 * channels with fixed names and importance levels, setting channel descriptions, resetting
 * Notification.Builder fields, setting or clearing color fields on BitmapFactory.Options, and
 * clipping a Canvas. Every call here uses an API added in Android 8.0 (API level 26), so callers
 * must check the SDK level before reaching any of them. The helpers keep no state and do not
 * depend on each other. Each channel factory takes its id from the caller, and the channel still
 * has to be registered with NotificationManager to take effect.
 */
package app.assetpack;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Path;

public abstract class NotificationHelper {
    public static void clearOutConfig(BitmapFactory.Options opt) {
        // outConfig is normally written by a decode, so clearing it keeps an earlier decode's
        // value from being read back.
        opt.outConfig = null;
    }

    /**
     * Unlike the other call channels here, this one uses default importance rather than high.
     */
    public static NotificationChannel createActiveCallsChannel(String id) {
        return new NotificationChannel(id, "Active Calls", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setReminderCallsDescription(NotificationChannel channel) {
        channel.setDescription("Reminder Calls");
    }

    public static NotificationChannel createReminderCallsChannel(String id) {
        return new NotificationChannel(id, "Reminder Calls", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Passing null removes any settings text set earlier on this builder.
     */
    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static Notification.Builder newServiceNotificationBuilder(Context context) {
        // The channel id is fixed here, and on API 26 and above that channel must already exist or
        // the notification is not shown.
        return new Notification.Builder(context, "playcore-assetpacks-service-notification-channel");
    }

    public static NotificationChannel createFakeIncomingCallsChannel(String id) {
        return new NotificationChannel(id, "Fake Incoming Calls", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setMissedCallsDescription(NotificationChannel channel) {
        channel.setDescription("Missed Calls");
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options opt) {
        opt.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options opt, ColorSpace cs) {
        opt.inPreferredColorSpace = cs;
    }

    public static void clipOutPath(Canvas canvas, Path path) {
        // Removes the path's area from the current clip, so later drawing only lands outside the
        // path.
        canvas.clipOutPath(path);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static NotificationChannel createIncomingCallsChannel(String id) {
        return new NotificationChannel(id, "Incoming Calls", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false); // no vibration
    }

    public static void clearOutColorSpace(BitmapFactory.Options opt) {
        opt.outColorSpace = null;
    }

    public static Notification.Builder clearTimeoutAfter(Notification.Builder builder) {
        // Resets the auto-cancel timeout to a zero duration.
        return builder.setTimeoutAfter(0L);
    }

    public static NotificationChannel createMissedCallsChannel(String id) {
        return new NotificationChannel(id, "Missed Calls", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setActiveCallsDescription(NotificationChannel channel) {
        channel.setDescription("Active Calls");
    }
}
