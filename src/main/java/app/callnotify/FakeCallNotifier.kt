/*
 * Builds and cancels an ongoing call notification for a simulated call (mode 1) with its own
 * sounding channel, or for a real incoming call (mode 2) on a shared silent channel. Mode 0 only
 * serves the cancel helpers. A constructor fixes the mode and creates the channel.
 * buildNotification then combines buildRemoteViews (layout, caller text, button intents) with
 * buildPendingIntent (tap and full-screen intent, via buildContentIntent). Button taps go out as
 * immutable pending intents to a service or activity. The cancel methods remove the notification
 * by id and clear channelId or callInfo, so a cancelled notifier is not reused.
 */
package app.callnotify

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.telecom.Call
import android.telecom.TelecomManager
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.NotificationHandlerService
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity
import com.torteren.calling.iphone.dialer.callingscreen.R

import app.assetpack.NotificationHelper

import holder.CallInfoWrapper

import calls.BitmapLoader

import prefs.PrefsStore

import app.call.SpeechAnnouncer

import java.io.File
import java.util.UUID

/**
 * The constructor that runs fixes mode, and every builder method branches on it; any value other
 * than 1 takes the real-call path.
 */
class FakeCallNotifier {
    // 0 = plain helper, 1 = fake call, 2 = real incoming call
    val mode: Int
    /**
     * Mutable and nullable so the cancel methods can fall back to the application instance when it
     * has been set to null.
     */
    @JvmField var context: Context?
    val sharedPrefMgr: PrefsStore
    /**
     * Caller details for the views; set by both call constructors and left null in mode 0.
     */
    var builder: FakeCallInfo? = null
    /**
     * A per-notifier random id for fake calls, or the shared resource id for real calls;
     * createNotificationChannel and buildNotification read it with !!, so it must be set before
     * they run.
     */
    @JvmField var channelId: String? = null
    /**
     * Set only by the real-call constructor and read by buildPendingIntent for the caller's
     * number.
     */
    @JvmField var callInfo: CallInfoWrapper? = null
    /**
     * Ring sound for fake calls only, and null in the other modes; on API 26+ it takes effect
     * through the channel, not the builder.
     */
    var uri: Uri? = null
    /**
     * Android reads this as alternating off and on times: wait 1000 ms, then vibrate 1000 ms.
     */
    val vibrationPattern: LongArray = longArrayOf(1000, 1000)
    /**
     * Main-looper handlers created anew on each schedule call; only the latest one is kept here.
     */
    var handlerRing: Handler? = null
    var handlerAutoDecline: Handler? = null


    //notifier for a fake call
    constructor(context: Context, sharedPrefMgr: PrefsStore, builder: FakeCallInfo) {
        this.mode = 1
        this.context = context
        this.builder = builder
        this.sharedPrefMgr = sharedPrefMgr
        // Each fake notifier gets a fresh channel, so a newly chosen sound applies; on API 26+ a
        // channel's sound cannot be changed once created.
        // The previous fake notifier's channel is deleted, so channels do not pile up.
        val previousChannelId = sharedPrefMgr.getString("fake_channel_id")
        // Channels exist only on API 26+, so on older versions the stored id is simply
        // overwritten.
        if (previousChannelId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).deleteNotificationChannel(previousChannelId)
        }
        // A random UUID suffix never matches an earlier channel, so this notifier's sound and
        // vibration settings always take effect.
        this.channelId = "fake_channel_id_" + UUID.randomUUID().toString()
        (sharedPrefMgr.editor as SharedPreferences.Editor).putString("fake_channel_id", channelId)
        (sharedPrefMgr.editor as SharedPreferences.Editor).commit()

        val appContext: PhoneApplication = context.applicationContext as PhoneApplication
        // The old announcer's engine is stopped and shut down before it is replaced, so two speech
        // engines are never left running at once.
        if (appContext.speechManager != null) {
            (appContext.speechManager!!.textToSpeech as TextToSpeech).stop()
            (appContext.speechManager!!.textToSpeech as TextToSpeech).shutdown()
        }
        appContext.speechManager = SpeechAnnouncer(appContext, PrefsStore(appContext, 29))

        //use the default ringtone unless another one was chosen in the notification setting
        val customRingtone = File(context.filesDir, "fake_def_ring_tone.mp3")
        // The default is the custom file's own path, so a missing preference counts as no choice.
        val currentRingtone = sharedPrefMgr.getString("PREF_FC_RINGTONE", customRingtone.absolutePath)
        // Example: with nothing saved, the paths match and the system default ringtone uri is
        // used; any other saved path becomes a content uri. uri must be resolved before
        // createNotificationChannel, because the channel's sound is fixed when it is created.
        uri = if (currentRingtone == customRingtone.absolutePath) RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE) else {
            //content uri of the chosen ringtone from the file provider
            val authority = context.packageName + ".provider"
            val file = File(currentRingtone)
            // The file must lie under a path this provider exposes, or getUriForFile throws
            // IllegalArgumentException and the constructor fails.
            FileProvider.getUriForFile(context, authority, file)
        }


        //create channel for fake notification
        createNotificationChannel()

    }

    /**
     * Real-call notifier: it takes callInfo from the FakeCallInfo, uses one channel id from
     * resources and creates that channel, which has no sound.
     */
    constructor(context: Context, builder: FakeCallInfo) {
        this.mode = 2
        this.context = context
        this.callInfo = builder.callInfo
        this.builder = builder
        // All real-call notifiers share this id, and creating an existing channel again only
        // updates its name and description.
        this.channelId = context.getString(R.string.default_incoming_notification_channel_id)
        this.sharedPrefMgr = PrefsStore(context, 29)

        //create channel for incoming call notification
        createNotificationChannel()

    }

    companion object {
        /**
         * Returns a new ARGB_8888 bitmap and only reads the input. The circle is drawn first, and
         * then SRC_IN keeps source pixels only where the circle covers. Example: a 120x120 photo
         * gives centre (60,60) and radius 60, so the four corners become transparent.
         */
        @JvmStatic
        fun circularCrop(original: Bitmap): Bitmap {
            // Create the output bitmap
            val output = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)

            // Create canvas
            val canvas = Canvas(output)

            // Create paint
            val paint = Paint()
            // The same rect serves as source and destination, so the bitmap keeps its original
            // size and position.
            val rect = Rect(0, 0, original.width, original.height)

            // Smooth out the edges of what is being drawn
            paint.isAntiAlias = true

            // Erase what's underneath
            canvas.drawARGB(0, 0, 0, 0)

            // Change paint color
            paint.color = -0xbdbdbe

            // Draw a circle
            canvas.drawCircle(
                (original.width / 2).toFloat(),
                (original.height / 2).toFloat(), (original.width / 2).toFloat(), paint
            )

            // Change paint xfermode
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

            // Draw bitmap onto the circle
            canvas.drawBitmap(original, rect, rect, paint)

            // Return
            return output
        }
    }

    //build notification for the call
    fun buildNotification(): Notification {
        // Mode 1 rings, vibrates and insists; any other mode builds a silent notification with the
        // same kinds of intents.
        when (mode) {
            1 -> {
                val pendingIntent: PendingIntent = buildPendingIntent()
                val remoteViews: RemoteViews = buildRemoteViews()

                val mBuilder = NotificationCompat.Builder(context!!, channelId!!)
                mBuilder.setSmallIcon(R.drawable.notification_call)
                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                mBuilder.setOngoing(true)
                mBuilder.setCategory(NotificationCompat.CATEGORY_CALL)
                mBuilder.setContentIntent(pendingIntent)
                // The tap intent also serves as the full-screen intent, so the call screen can
                // open straight away when the device is locked.
                mBuilder.setFullScreenIntent(pendingIntent, true)
                // These sound and stream settings apply below API 26; on 26+ the channel's sound
                // is used.
                mBuilder.setSound(uri, AudioManager.STREAM_RING)
                mBuilder.setVibrate(vibrationPattern)
                mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                mBuilder.setCustomContentView(remoteViews)
                mBuilder.setCustomBigContentView(remoteViews)
                // Only this branch also supplies a custom heads-up view.
                mBuilder.setCustomHeadsUpContentView(remoteViews)
                mBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                val noti = mBuilder.build()
                // FLAG_INSISTENT repeats the sound until the notification is cancelled or the
                // shade is opened, which gives continuous ringing.
                noti.flags = noti.flags or (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_INSISTENT)
                return noti
            }
            else -> {
                val pendingIntent: PendingIntent = buildPendingIntent()
                val remoteViews: RemoteViews = buildRemoteViews()

                val mBuilder = NotificationCompat.Builder(context!!, channelId!!)
                mBuilder.setSmallIcon(R.drawable.notification_call)
                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                mBuilder.setOngoing(true)
                mBuilder.setCategory(NotificationCompat.CATEGORY_CALL)
                mBuilder.setContentIntent(pendingIntent)
                mBuilder.setFullScreenIntent(pendingIntent, true)
                // No sound on the notification itself, which matches the silent real-call channel.
                mBuilder.setSound(null)
                mBuilder.setVibrate(vibrationPattern)
                mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                mBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                mBuilder.setCustomContentView(remoteViews)
                mBuilder.setCustomBigContentView(remoteViews)
                val noti = mBuilder.build()
                // Lights and ongoing only; without FLAG_INSISTENT nothing repeats.
                noti.flags = noti.flags or (Notification.FLAG_SHOW_LIGHTS or Notification.FLAG_ONGOING_EVENT)
                return noti
            }
        }

    }

    //post the ring task after a 500 ms delay
    fun scheduleRingStart() {
        // The task runs on the main looper after 500 ms and receives this notifier with code 0.
        handlerRing = Handler(Looper.getMainLooper())
        handlerRing?.postDelayed(NotifierTask(this, 0), 500)
    }

    //post the auto decline task after a 3 sec delay
    fun scheduleAutoDecline() {
        // The task is posted 3000 ms later with code 2; a second call creates another handler and
        // posts another task.
        handlerAutoDecline = Handler(Looper.getMainLooper())
        handlerAutoDecline?.postDelayed(NotifierTask(this, 2), 3000)
    }

    fun createNotificationChannel() {
        when (mode) {
            1 -> {
                val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Below API 26 nothing is created, and sound and vibration come only from the
                // builder settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel
                    val shower_caller_info = "Fake Incoming Calls"
                    val mChannel = NotificationHelper.createFakeIncomingCallsChannel(channelId!!)
                    mChannel.description = shower_caller_info
                    // Gives the channel sound ringtone usage in its audio attributes.
                    mChannel.setSound(
                        uri,
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
                    )
                    mChannel.enableLights(true)
                    mChannel.lightColor = Color.RED
                    mChannel.enableVibration(true)
                    mChannel.vibrationPattern = vibrationPattern
                    notificationManager.createNotificationChannel(mChannel)
                }
            }
            else -> {
                val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel
                    val mChannel = NotificationHelper.createIncomingCallsChannel(channelId!!)
                    mChannel.description = "Incoming Calls"
                    mChannel.vibrationPattern = vibrationPattern
                    mChannel.enableVibration(true)
                    // A null sound leaves this channel silent, so only vibration comes from it.
                    mChannel.setSound(
                        null,
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    )
                    notificationManager.createNotificationChannel(mChannel)
                }
            }
        }
    }


    fun buildRemoteViews(): RemoteViews {
        when (mode) {
            1 -> {
                val variant1: RemoteViews
                // Picks a layout by the noti_view preference: 1, 2 and 3 select the three layouts,
                // and any other value falls back to the first.
                if (sharedPrefMgr.getInt("noti_view") == 1) {
                    variant1 = RemoteViews(context!!.packageName, R.layout.notification_view)
                } else if (sharedPrefMgr.getInt("noti_view") == 2) {
                    variant1 = RemoteViews(context!!.packageName, R.layout.notification_view2)
                } else if (sharedPrefMgr.getInt("noti_view") == 3) {
                    variant1 = RemoteViews(context!!.packageName, R.layout.notification_view3)
                } else {
                    variant1 = RemoteViews(context!!.packageName, R.layout.notification_view)
                }
                // A null builder throws here; the exception is printed, the layout keeps its
                // default text, and the buttons below are still wired.
                try {
                    if (builder!!.name != null) {
                        variant1.setTextViewText(R.id.pop_name, builder!!.name)
                        variant1.setTextViewText(R.id.pop_number, builder!!.number)
                        variant1.setViewVisibility(R.id.pop_number, View.VISIBLE)
                    } else {
                        // With no name, the number takes the name slot and the number row is
                        // hidden; for example, number 1234 shows only 1234 in pop_name.
                        variant1.setTextViewText(R.id.pop_name, builder!!.number)
                        variant1.setTextViewText(R.id.pop_number, "")
                        variant1.setViewVisibility(R.id.pop_number, View.GONE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Accept and decline share request code 0 but differ by action, so they stay
                // separate pending intents. Extras such as isFake do not count in that match, and
                // FLAG_UPDATE_CURRENT refreshes them.
                val piAccept = PendingIntent.getService(
                    context!!, 0,
                    Intent(context!!, NotificationHandlerService::class.java)
                        .setAction("com.example.CallerId.action.FAKE_ACCEPT_CALL").putExtra("isFake", true),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val piDecline = PendingIntent.getService(
                    context!!, 0,
                    Intent(context!!, NotificationHandlerService::class.java)
                        .setAction("com.example.CallerId.action.FAKE_DECLINE_CALL").putExtra("isFake", true),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                variant1.setOnClickPendingIntent(R.id.pop_accept, piAccept)
                variant1.setOnClickPendingIntent(R.id.pop_decline, piDecline)
                return variant1
            }
            else -> {
                val variant1: RemoteViews
                if (sharedPrefMgr.getInt("noti_view") == 1) {
                    variant1 = RemoteViews(context!!.packageName, R.layout.notification_view)
                } else if (sharedPrefMgr.getInt("noti_view") == 2) {
                    variant1 = RemoteViews(context!!.packageName, R.layout.notification_view2)
                } else if (sharedPrefMgr.getInt("noti_view") == 3) {
                    variant1 = RemoteViews(context!!.packageName, R.layout.notification_view3)
                } else {
                    variant1 = RemoteViews(context!!.packageName, R.layout.notification_view)
                }
                // An exception anywhere in this block, such as during photo loading, skips the
                // rest of it, including the message button, while accept and decline below are
                // still set.
                try {
                    if (builder!!.name != null) {
                        variant1.setTextViewText(R.id.pop_name, builder!!.name)
                        variant1.setTextViewText(R.id.pop_number, builder!!.number)
                        variant1.setViewVisibility(R.id.pop_number, View.VISIBLE)
                    } else {
                        variant1.setTextViewText(R.id.pop_name, builder!!.number)
                        variant1.setTextViewText(R.id.pop_number, "")
                        variant1.setViewVisibility(R.id.pop_number, View.GONE)
                    }
                    // The photo is looked up by number; a returned bitmap is cropped to a circle,
                    // and null shows the default user image.
                    val photo: Bitmap? = BitmapLoader.loadPhoto(builder!!.number)
                    if (photo != null) {
                        variant1.setImageViewBitmap(R.id.userImg, circularCrop(photo))
                    } else {
                        variant1.setImageViewResource(R.id.userImg, R.drawable.user)
                    }
                    // Message button opens an sms uri for the caller's number; the pending intent
                    // is immutable, so no other app can fill in its implicit intent.
                    variant1.setOnClickPendingIntent(
                        R.id.pop_message,
                        PendingIntent.getActivity(
                            context!!, 0,
                            Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + builder!!.number)),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Real-call actions differ from the fake ones and carry no isFake extra.
                val piAccept = PendingIntent.getService(
                    context!!, 0,
                    Intent(context!!, NotificationHandlerService::class.java)
                        .setAction("com.example.CallerId.action.ACCEPT_CALL"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val piDecline = PendingIntent.getService(
                    context!!, 0,
                    Intent(context!!, NotificationHandlerService::class.java)
                        .setAction("com.example.CallerId.action.DECLINE_CALL"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                variant1.setOnClickPendingIntent(R.id.pop_accept, piAccept)
                variant1.setOnClickPendingIntent(R.id.pop_decline, piDecline)
                return variant1
            }
        }
    }

    /**
     * Mode 1 opens FakeCallActivity and any other mode opens ParentCallActivity, both without a
     * transition animation.
     */
    fun buildContentIntent(): Intent {
        when (mode) {
            1 -> {
                val intent = Intent(context!!, FakeCallActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                return intent
            }
            else -> {
                val intent = Intent(context!!, ParentCallActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                return intent
            }
        }
    }

    fun buildPendingIntent(): PendingIntent {
        when (mode) {
            1 -> {
                val intent = buildContentIntent()
                intent.putExtra("fromNotification", true)
                // With request code 0 and FLAG_UPDATE_CURRENT, a matching earlier pending intent
                // is kept and its extras are replaced by these.
                return PendingIntent.getActivity(
                    context!!, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            else -> {
                val intent = buildContentIntent()
                intent.putExtra("fromNotification", true)
                // Copied into a local so the null check holds for the reads below even if callInfo
                // is cleared meanwhile.
                val info = callInfo
                // Without call info, no incomingNumber extra is added at all.
                if (info != null) {
                    try {
                        // conference calls carry no single number
                        if ((info.call as Call).details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                            intent.putExtra("incomingNumber", null as String?)
                        } else {
                            // schemeSpecificPart strips the scheme: a handle of tel:1234 gives
                            // 1234.
                            intent.putExtra("incomingNumber", (info.call as Call).details.handle.schemeSpecificPart)
                        }
                    } catch (e: Exception) {
                        // On any failure, such as a null handle or a call object that is not a
                        // Call, a null number is still sent rather than left out.
                        intent.putExtra("incomingNumber", null as String?)
                        e.printStackTrace()
                    }
                }
                return PendingIntent.getActivity(
                    context!!, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }
    }

    /**
     * Removes only the notification with id 4242 and clears this mode's state; every error is
     * caught and printed.
     */
    fun cancelNotification() {

        try {
            if (context == null) {
                // Falls back to the application instance when context was set to null.
                context = PhoneApplication.instance
            }
            if (context != null) {
                val notificationManager =
                    context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Mode 1 clears channelId next, so a later buildNotification in that mode would
                // throw on channelId!!; use a new notifier for the next call.
                notificationManager.cancel(4242)
                // fake calls drop their channel id, real calls their call info
                if (mode == 1) channelId = null else callInfo = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The platform call needs this app to be the default dialer or to hold a permission. The
     * SecurityException thrown otherwise is caught, as is the failed cast when context is null.
     */
    @SuppressLint("NewApi")
    fun cancelMissedCallsNotification2() {

        try {
            (context?.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).cancelMissedCallsNotification()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels ids 4242 and 4243 and clears state like cancelNotification, but here errors are not
     * caught.
     */
    fun cancelAllNotifications() {
        if (context == null) {
            context = PhoneApplication.instance
        }
        if (context != null) {
            (context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(4242)
            (context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(4243)
            // fake calls drop their channel id, real calls their call info
            if (mode == 1) channelId = null else callInfo = null
        }
    }

    /**
     * Helper notifier: creates no channel and leaves builder, channelId and callInfo null, while
     * the cancel methods need only context.
     */
    constructor(context: Context) {
        this.mode = 0
        this.context = context
        this.sharedPrefMgr = PrefsStore(context, 29)
    }


}
