/*
 * Builds and posts the ongoing-call notification for one call from caller details resolved
 * beforehand. It works through the service's notifier. It clears the notifier's notifications and
 * stores the call in it. For a call that is not disconnecting or disconnected, it posts a
 * notification whose tap opens the call screen and whose button sends a hang-up intent to the
 * handler service, then asks the notifier to schedule its auto-decline and ring-start steps. A
 * null or ending call gets its notifications cancelled instead, and nothing happens when the
 * service has no notifier.
 */
package app.call.screen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.telecom.Call;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.NotificationHandlerService;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.callnotify.FakeCallNotifier;
import app.assetpack.NotificationHelper;
import common.CallerDisplayInfo;
import androidx.core.app.NotificationCompat;
import holder.CallInfoWrapper;

public final class CallNotificationUpdater implements Runnable {
    public final CallService service;
    public final CallerDisplayInfo info;
    public final Call call;
    /**
     * When true and the call has property 1, the tap intent carries a null number instead of the
     * handle.
     */
    public final boolean conference;

    public CallNotificationUpdater(Call call, CallerDisplayInfo callerDisplayInfo, CallService callService, boolean conference) {
        this.service = callService;
        this.info = callerDisplayInfo;
        this.call = call;
        this.conference = conference;
    }

    @Override
    public final void run() {
        FakeCallNotifier notifier = this.service.fakeCallNotifier;
        if (notifier != null) {
            CallInfoWrapper callInfo = new CallInfoWrapper(this.call);
            // The clear runs before the new wrapper is stored, and that same wrapper is read back
            // through notifier.callInfo below.
            notifier.cancelAllNotifications();
            notifier.callInfo = callInfo;
            Call activeCall = (Call) callInfo.call;
            // A null call, STATE_DISCONNECTING or STATE_DISCONNECTED skips posting and ends in the
            // cancel call at the bottom.
            if (activeCall != null && activeCall.getState() != Call.STATE_DISCONNECTING && activeCall.getState() != Call.STATE_DISCONNECTED) {
                notifier.cancelNotification();
                notifier.callInfo = callInfo;
                Intent intent = new Intent(PhoneApplication.instance, ParentCallActivity.class);
                // The tap intent carries fromNotification=true plus an incomingNumber extra chosen
                // just below.
                intent.putExtra("fromNotification", true);
                CallInfoWrapper currentInfo = notifier.callInfo;
                if (currentInfo != null) {
                    try {
                        // A conference call with the conference flag set gets a null number.
                        // Otherwise the handle's scheme-specific part is used, e.g. tel:5551234
                        // gives 5551234. A missing handle throws, is caught, and also yields a
                        // null number.
                        if (((Call) currentInfo.call).getDetails().hasProperty(1) && this.conference) {
                            intent.putExtra("incomingNumber", (String) null);
                        } else {
                            intent.putExtra("incomingNumber",
                                    ((Call) notifier.callInfo.call).getDetails().getHandle().getSchemeSpecificPart());
                        }
                    } catch (Exception exception) {
                        intent.putExtra("incomingNumber", (String) null);
                        exception.printStackTrace();
                    }
                }
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras, so the number from the latest call wins. An explicit mutability flag
                // is required on recent Android versions.
                PendingIntent contentIntent = PendingIntent.getActivity(PhoneApplication.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                String notificationChannelId = notifier.context.getString(R.string.default_outgoing_notification_channel_id);
                NotificationManager notificationManager = (NotificationManager) notifier.context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder;
                // Channels exist only from Android O. The channel is created once, only when the
                // manager has none with this id. Older versions build without a channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new NotificationCompat.Builder(notifier.context, notificationChannelId);
                    if (notificationManager.getNotificationChannel(notificationChannelId) == null) {
                        NotificationChannel channel = NotificationHelper.createActiveCallsChannel(notificationChannelId);
                        NotificationHelper.setActiveCallsDescription(channel);
                        notificationManager.createNotificationChannel(channel);
                    }
                } else {
                    builder = new NotificationCompat.Builder(notifier.context, (String) null);
                }
                builder.setContentIntent(contentIntent);
                builder.setSmallIcon(R.drawable.notification_call);
                builder.setAutoCancel(false);
                CallerDisplayInfo callerDisplayInfo = this.info;
                String title = (String) callerDisplayInfo.name;
                CharSequence titleText = title;
                // Title and text longer than 5120 characters are cut to their first 5120, e.g. a
                // 6000-character name shows characters 0 to 5119. A null value passes through
                // unchanged.
                builder.setContentTitle(titleText != null && title.length() > 5120 ? title.subSequence(0, 5120) : titleText);
                String text = (String) callerDisplayInfo.number;
                CharSequence contentText = text;
                builder.setContentText(contentText != null && text.length() > 5120 ? text.subSequence(0, 5120) : contentText);
                builder.setLargeIcon((Bitmap) callerDisplayInfo.photo);
                // Ongoing together with setAutoCancel(false) means tapping does not remove the
                // notification; it stays until cancelled in code.
                builder.setOngoing(true);
                builder.setCategory(NotificationCompat.CATEGORY_CALL);
                // The Hang Up button starts NotificationHandlerService with the hang-up action
                // string. Request code 0 with FLAG_UPDATE_CURRENT again means one shared
                // PendingIntent.
                builder.addAction(0, "Hang Up",
                        PendingIntent.getService(notifier.context, 0,
                        new Intent(notifier.context, NotificationHandlerService.class)
                        .setAction("com.example.CallerId.action.HANG_UP_CALL"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                Notification notification = builder.build();
                // Ongoing and insistent
                notification.flags |= 6;
                // The fixed id 4243 makes each post replace the previous call notification instead
                // of stacking a new one.
                notificationManager.notify(4243, notification);
                notifier.scheduleAutoDecline();
                notifier.scheduleRingStart();
                return;
            }
            // Reached only when the wrapped call is null or already ending.
            notifier.cancelAllNotifications();
        }
    }
}
