/*
 * Tests the fake incoming call. It covers saving a caller and scheduling a ring, the notification
 * that an alarm later posts, the accept action handled by NotificationHandlerService, and the call
 * screen itself. It also picks a caller from contacts and a ringtone from a stub audio library,
 * Music, which is registered as the MediaStore provider. Scheduling creates an alarm in the shadow
 * AlarmManager. ring() fires that alarm and reads notification 4241, so each test that rings has
 * to schedule first.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.NotificationHandlerService;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.notification.FakeCallBroadcastReceiver;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import host.ContactsHost;
import host.SettingsTab;
import host.TelecomHost;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import prefs.PrefsStore;

/** The fake incoming call: its settings, the scheduled notification and the call screen. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsStore prefs = new PrefsStore(app, 29);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Fires the next scheduled alarm and returns the fake call's notification. */
    private Notification ring() throws Exception {
        // Sends the alarm's PendingIntent by hand, then idles the main looper so the receiver can
        // post the notification before it is read.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        return shadowOf(notifications).getNotification(4241);
    }

    private FakeCallSettingActivity schedule(Intent intent) {
        FakeCallSettingActivity activity = Robolectric.buildActivity(FakeCallSettingActivity.class, intent).setup().get();
        // Opens the schedule options and picks the first one, which the first test shows to be a
        // delay of about 10 seconds.
        activity.scheduleRow.performClick();
        ((ViewGroup) activity.findViewById(R.id.scheduleLout)).getChildAt(0).findViewById(R.id.textView).performClick();
        return activity;
    }

    @Test
    public void savedCallerRingsAfterTheChosenDelay() throws Exception {
        Intent intent = SettingsTab.click(R.id.loutFakeCall);
        FakeCallSettingActivity activity = Robolectric.buildActivity(FakeCallSettingActivity.class, intent).setup().get();
        activity.callerInfoRow.performClick();
        // Saving caller details makes the option layout visible.
        activity.inputController.nameInput.setText("Mom");
        activity.inputController.numberInput.setText("5550101");
        activity.saveText.performClick();
        assertEquals(View.VISIBLE, activity.optionLayout.getVisibility());

        activity.scheduleRow.performClick();
        long now = System.currentTimeMillis();
        ((ViewGroup) activity.findViewById(R.id.scheduleLout)).getChildAt(0).findViewById(R.id.textView).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm is an RTC wake-up set 10 s after the click, allowing up to 1 s of slack for
        // the time the click takes.
        assertEquals(now + 10_000, alarm.triggerAtTime, 1_000);

        Notification notification = ring();
        // The custom notification view is inflated into a throwaway FrameLayout so the test can
        // read its name and number fields.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Mom", ((TextView) shown.findViewById(R.id.pop_name)).getText().toString());
        assertEquals("5550101", ((TextView) shown.findViewById(R.id.pop_number)).getText().toString());
        // The full-screen intent opens FakeCallActivity marked fromNotification.
        Intent screen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(FakeCallActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue(screen.getBooleanExtra("fromNotification", false));
    }

    @Test
    public void answeringFromTheNotificationOpensTheCallInProgressAndSilencesTheAnnouncer() throws Exception {
        prefs.putBoolean("speak_name", true);
        // No caller is saved, so the call uses the name "XYZ".
        schedule(null);
        Notification notification = ring();
        TextToSpeech announcer = ((PhoneApplication) app).speechManager.textToSpeech;
        // The test reports a successful engine start by hand; after that the announcer has spoken
        // "XYZ is calling".
        shadowOf(announcer).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("XYZ is calling", shadowOf(announcer).getLastSpokenText().trim());
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        shown.findViewById(R.id.pop_accept).performClick();
        Intent accept = shadowOf(app).getNextStartedService();
        assertEquals("com.example.CallerId.action.FAKE_ACCEPT_CALL", accept.getAction());

        // Running the service with the accept intent stops speech, cancels the notification and
        // deletes every notification channel. It then starts the call screen, which opens straight
        // into the ongoing panel.
        Robolectric.buildService(NotificationHandlerService.class, accept).create().startCommand(0, 1);
        assertTrue(shadowOf(announcer).isStopped());
        assertNull(shadowOf(notifications).getNotification(4241));
        assertTrue(notifications.getNotificationChannels().isEmpty());
        Intent call = shadowOf(app).getNextStartedActivity();
        FakeCallActivity screen = Robolectric.buildActivity(FakeCallActivity.class, call).setup().get();
        assertEquals(View.GONE, ((View) screen.callScreen.lay_incoming).getVisibility());
        assertEquals(View.VISIBLE, screen.ongoingPanel.layout.getVisibility());
        assertEquals("XYZ", screen.nameText.getText().toString());
    }

    @Test
    public void callerPickedFromContactsIsSaved() {
        ContactsHost.register();
        ContactsHost.contact("Ann", false, "5550101");
        // Runs the io scheduler on the calling thread, so the picker's contact load ends within
        // setup; it is reset afterwards so later tests get the normal scheduler back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FakeCallSettingActivity settings = Robolectric.buildActivity(FakeCallSettingActivity.class).setup().get();
        settings.callerInfoRow.performClick();
        settings.findViewById(R.id.btn_from_contacts).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        // The picker learns through the "from" extra that it was opened to choose a fake caller.
        assertEquals("fromFakeCaller", pick.intent.getStringExtra("from"));

        FavActivity picker = Robolectric.buildActivity(FavActivity.class, pick.intent).setup().get();
        ShadowLooper.idleMainLooper();
        RxJavaPlugins.reset();
        shadowOf(picker.contactList).populateItems();
        picker.contactList.getChildAt(0).findViewById(R.id.root_click).performClick();
        // The picker's result is fed back to the settings screen by hand, and the name field is
        // filled from it.
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Ann", settings.inputController.nameInput.getText().toString());
        settings.saveText.performClick();
        assertEquals("Ann", prefs.getString("PREF_FC_NAME"));
        assertEquals("5550101", prefs.getString("PREF_FC_NUMBER"));
    }

    /** The device's audio library, with one track. */
    public static class Music extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "title"});
            cursor.addRow(new Object[]{7, "/storage/emulated/0/Music/bells.mp3", "Bells"});
            cursor.addRow(new Object[]{8, "/storage/emulated/0/Music/chime", "Chime"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "bells.mp3");
            // A failed write is turned into a FileNotFoundException, the only checked exception
            // openFile may throw.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1, 2, 3});
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedTrackBecomesTheRingtone() throws Exception {
        Uri track = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "7");
        Robolectric.buildContentProvider(Music.class).create(MediaStore.AUTHORITY);
        // Durations are registered for both track URIs so the picker can read their length; the
        // second track's path has no extension.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, track),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        // a track whose file name has no extension is listed too
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.withAppendedPath(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "8")), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        FakeCallSettingActivity settings = Robolectric.buildActivity(FakeCallSettingActivity.class).setup().get();
        settings.ringToneRow.performClick();
        settings.findViewById(R.id.loutCustom).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();

        MusicPickerActivity picker = Robolectric.buildActivity(MusicPickerActivity.class, pick.intent).setup().get();
        // The picker fills its list in the background, so the test waits until row 1 exists,
        // proving both tracks are listed.
        assertTrue(TelecomHost.await(() -> picker.recyclerView.findViewHolderForAdapterPosition(1) != null));
        picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(TelecomHost.await(picker::isFinishing));
        File tone = new File(app.getFilesDir(), "fake_custom_ring_tone.mp3");
        assertEquals(tone.getAbsolutePath(), prefs.getString("PREF_FC_RINGTONE"));
        // The chosen track is copied into the files directory under a fixed name, and its 3 bytes
        // match what openFile wrote.
        assertEquals(3, tone.length());
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).getResultCode(), null);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_custom).getVisibility());

        // A receiver call marked isFakeCall creates the fake call channel, whose sound is the
        // copied tone served through the app's file provider.
        new FakeCallBroadcastReceiver().onReceive(app, new Intent().putExtra("isFakeCall", true));
        NotificationChannel channel = notifications.getNotificationChannel(prefs.getString("fake_channel_id"));
        assertEquals("content://" + app.getPackageName() + ".provider/files/fake_custom_ring_tone.mp3",
                channel.getSound().toString());
    }

    @Test
    public void callScreenOpensWhereReceiversMustSayIfTheyAreExported() {
        // Makes Robolectric check that runtime receiver registrations state whether they are
        // exported. The property is cleared in finally so other tests run without the check.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            FakeCallActivity screen = Robolectric.buildActivity(FakeCallActivity.class).setup().get();
            assertEquals(View.VISIBLE, ((View) screen.callScreen.lay_incoming).getVisibility());
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    @Test
    public void ringingScreenAnswersOnTheChosenSide() {
        FakeCallActivity screen = Robolectric.buildActivity(FakeCallActivity.class).setup().get();
        assertEquals(View.VISIBLE, ((View) screen.callScreen.lay_incoming).getVisibility());
        // The timer shows the ringing text until the call is answered, and then changes to
        // something else.
        assertEquals(screen.getString(R.string.ringing), screen.callTimer.getText().toString());
        ((View) screen.callScreen.btnAccept).performClick();
        assertEquals(View.VISIBLE, screen.ongoingPanel.layout.getVisibility());
        assertTrue(!screen.callTimer.getText().toString().equals(screen.getString(R.string.ringing)));

        // With AnswerLeft false, the same button closes the screen instead of answering.
        prefs.putBoolean("AnswerLeft", false);
        screen = Robolectric.buildActivity(FakeCallActivity.class).setup().get();
        ((View) screen.callScreen.btnAccept).performClick();
        assertTrue(screen.isFinishing());
    }
}
