/*
 * Builds and posts a call-reminder notification for the number in the reminderNumber extra. It
 * first saves the number under the same key in a SharedPreferences file. It then looks up the
 * contact's name and photo, using a default drawable when no photo loads. On Android O and later
 * it makes sure the reminder channel exists. Tapping the notification opens MainActivity, and its
 * CALL and MESSAGE actions start NotificationHandlerService. None of these intents carries the
 * number as an extra.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.NotificationHandlerService;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import ui.listeners.BitmapUtils;

import utils.ContactUtils;

import app.assetpack.NotificationHelper;

import text.MessageTextUtils;

import androidx.core.app.NotificationCompat;

public class ReminderBroadcastReceiver extends BroadcastReceiver {
    public Context context;
    public String reminderNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        reminderNumber = intent.getStringExtra("reminderNumber");
        this.context = context;
        SharedPreferences preferences = context.getSharedPreferences("app.VideoStatusPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("reminderNumber", reminderNumber);
        // commit() writes synchronously, so the number is stored before the notification and its
        // actions can be used.
        prefsEditor.commit();


        String channelId = this.context
                .getString(R.string.default_reminder_notification_channel_id);

        NotificationManager manager = (NotificationManager) this.context
                .getSystemService(
                        Context.NOTIFICATION_SERVICE);

        // A null name, meaning no match, makes the title fall back to the raw number.
        String contactName = ContactUtils.getContactName(context, reminderNumber);

        Bitmap contactPhoto = null;

        String contactUri = null;
        long contactId = 0;
        // The first phone lookup match has a photo when its photo URI column (index 2) is set; its
        // contact id (index 0) opens that photo.
        try (Cursor cursor = context.getContentResolver()
                .query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(reminderNumber)),
                        new String[]{
                                ContactsContract.PhoneLookup._ID,
                                ContactsContract.PhoneLookup.NUMBER,
                                ContactsContract.PhoneLookup.PHOTO_URI
                        }, null, null, null)) {

            if (cursor.moveToFirst()) {
                contactUri = cursor.getString(2);
                contactId = cursor.getLong(0);
            }
        }
        // The flag turns true only when decoding and cropping finish without an exception. Any
        // exception, or no contact match, leads to the default drawable below.
        boolean photoLoaded = false;
        if (contactUri != null) {
            try {
                contactPhoto = BitmapUtils.makeCircular(BitmapFactory.decodeStream(ContactsContract.Contacts
                        .openContactPhotoInputStream(
                                this.context.getContentResolver(),
                                ContentUris.withAppendedId(
                                        ContactsContract.Contacts.CONTENT_URI,
                                        contactId))));
                photoLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!photoLoaded)
            contactPhoto =
                    BitmapFactory.decodeResource(this.context.getResources(),
                            R.drawable.contdefault);


        NotificationCompat.Builder builder;
        // On O and later the channel is created only when missing. Once created, later runs reuse
        // it unchanged, including its description and disabled vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this.context, channelId);
            NotificationChannel notificationChannel = manager
                    .getNotificationChannel(channelId);

            if (notificationChannel == null) {
                notificationChannel = NotificationHelper.createReminderCallsChannel(channelId);
                NotificationHelper.setReminderCallsDescription(notificationChannel);
                NotificationHelper.disableVibration(notificationChannel);

                manager.createNotificationChannel(notificationChannel);
            }
        } else {
            // Before O there is no channel, so priority is set further down instead.
            builder = new NotificationCompat.Builder(this.context, (String) null);
        }


        Intent notificationIntent = new Intent(this.context, MainActivity.class)
                .setAction("com.sampledev.CallerId.action.MISSED_CALL");
        notificationIntent.putExtra("checkAddCall", true);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT makes a repeat reminder refresh the extras of the existing
        // PendingIntent with request code 0. FLAG_IMMUTABLE states mutability, which Android 12
        // and later require.
        PendingIntent contentIntent = PendingIntent
                .getActivity(this.context, 0,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(android.R.drawable.ic_menu_call);
        builder.setAutoCancel(true);


        // The prefix is joined with the contact name when one was found, otherwise with the
        // number.
        String title = "Call Reminder For \u2981 ";
        if (contactName == null)
            title = MessageTextUtils.join(title, reminderNumber);
        else title = MessageTextUtils.join(title, contactName);
        // Titles longer than 5120 characters are cut; for example, a 6000-character title keeps
        // its first 5120. A null title passes through unchanged.
        builder.setContentTitle(title == null || title.length() <= 5120 ? title
                : title.subSequence(0, 5120));

        // The body shows the raw number even when the title shows a contact name.
        CharSequence text = reminderNumber;
        builder.setContentText(text == null || text.length()
                <= 5120 ?
                text
                : text.subSequence(0, 5120));


        builder.setLargeIcon(contactPhoto);


        // Only devices before O use priority here; on newer ones the channel settings apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        builder.setOngoing(false);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);

        Intent callBackIntent = new Intent(this.context, NotificationHandlerService.class)
                .setAction("com.sampledev.CallerId.action.CALLBACK_REMINDER");
        // Both service PendingIntents use request code 0, but their actions differ. The intents
        // therefore do not match, and the system keeps two separate PendingIntents instead of one
        // overwriting the other.
        PendingIntent callBackPendingIntent = PendingIntent.getService(this.context, 0, callBackIntent, PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE);

        Intent messageIntent = new Intent(this.context, NotificationHandlerService.class)
                .setAction("com.sampledev.CallerId.action.MESSAGE_REMINDER");
        PendingIntent messagePendingIntent = PendingIntent.getService(this.context, 0, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE);

        builder.addAction(0, "CALL", callBackPendingIntent);
        builder.addAction(0, "MESSAGE", messagePendingIntent);
        // The fixed ID 4245 means a new reminder replaces any reminder notification still showing.
        manager.notify(4245, builder.build());
    }
}
