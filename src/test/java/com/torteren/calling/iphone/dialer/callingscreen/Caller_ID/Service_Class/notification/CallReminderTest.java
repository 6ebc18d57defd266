/*
 * Covers the call-back reminder. Choosing a delay from the Remind Me dialog on a ringing call
 * rejects the call and schedules an alarm. ReminderBroadcastReceiver then posts notification 4245,
 * and NotificationHandlerService handles its actions. setUp grants storage, calling and contacts
 * permissions, gives the app the dialer role and registers the contacts provider. The first test
 * follows the whole path from the incoming-call screen to an outgoing call placed by MainActivity;
 * the other two send the receiver's broadcast directly to check the large icon and the message
 * action.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.widget.ListView;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.NotificationHandlerService;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import host.ContactsHost;
import host.TelecomHost;
import prefs.PrefsStore;

/** "Remind me" on a ringing call posts a call-back reminder later. */
@RunWith(RobolectricTestRunner.class)
public class CallReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CALL_PHONE",
                "android.permission.READ_CONTACTS");
        // Marks the app as holding the dialer role for every test in this class.
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        ContactsHost.register();
    }

    /** The reminder notification, once posted. */
    private Notification reminder() {
        // Waits through TelecomHost.await until notification 4245 exists, then looks it up again
        // to return it.
        TelecomHost.await(() -> shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4245) != null);
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4245);
    }

    /**
     * Runs the action's saved intent through a freshly created NotificationHandlerService with one
     * start command, and returns the activity that the service started, or null if none.
     */
    private Intent tap(Notification.Action action) {
        Intent intent = shadowOf(action.actionIntent).getSavedIntent();
        Robolectric.buildService(NotificationHandlerService.class, intent).create().startCommand(0, 1);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void remindMeDeclinesTheCallAndTheReminderCallsBack() {
        ContactsHost.contact("Ann", false, "5550101");
        CallService service = TelecomHost.bind(CallService.class);
        // The device is made non-interactive before the call rings; the test then waits for the
        // activity that the ringing call starts.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        Call call = TelecomHost.add(service, "5550101", Call.STATE_RINGING);
        TelecomHost.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<ParentCallActivity> controller = Robolectric.buildActivity(ParentCallActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ParentCallActivity screen = controller.get();
        // Waits until the screen's incoming views hold this exact call before using the Remind Me
        // control.
        TelecomHost.await(() -> screen.incomingViews.call == call);

        screen.findViewById(R.id.loutRemindMe).performClick();
        ListView delays = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Picks item 1 of the delay list; the alarm check below expects it 600000 ms (ten minutes)
        // after now, with a 5000 ms tolerance.
        shadowOf(delays).performItemClick(1);
        // The recorded Telecom request string shows that the ringing call was rejected.
        assertTrue(TelecomHost.requests.contains("rejectCall false null"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(System.currentTimeMillis() + 600000, alarm.triggerAtTime, 5000);
        // The call is disconnected and the screen destroyed before the alarm fires, so the
        // reminder is posted with no call or screen left over.
        TelecomHost.setState(call, Call.STATE_DISCONNECTED);
        controller.destroy();

        // Firing the scheduled alarm delivers its intent, which leads to the reminder notification
        // checked below.
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        Notification reminder = reminder();
        assertEquals("Call Reminder For \u2981 Ann", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("CALL", reminder.actions[0].title.toString());
        Intent main = tap(reminder.actions[0]);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // These flags are set before MainActivity opens with the intent from the CALL action; the
        // assertion then expects an outgoing call to 5550101.
        PrefsStore prefs = new PrefsStore(app, 29);
        prefs.putBoolean("SetDefault", true);
        prefs.putBoolean("SetGen", true);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals("5550101", shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall()
                .address.getSchemeSpecificPart());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reminderForAContactShowsTheirPhoto() {
        // A solid red 40x40 PNG is stored as Ann's photo, so the large icon's centre pixel should
        // be red; native graphics mode gives the bitmaps real pixels.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContactsHost.photo(ContactsHost.contact("Ann", false, "5550101"), png.toByteArray());
        app.sendBroadcast(new Intent(app, ReminderBroadcastReceiver.class).putExtra("reminderNumber", "5550101"));
        Bitmap icon = reminder().getLargeIcon().getBitmap();
        assertEquals(Color.RED, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
    }

    @Test
    public void reminderForAnUnknownNumberShowsItAndMessagesIt() {
        app.sendBroadcast(new Intent(app, ReminderBroadcastReceiver.class).putExtra("reminderNumber", "5550199"));
        Notification reminder = reminder();
        assertEquals("Call Reminder For \u2981 5550199", reminder.extras.getString(Notification.EXTRA_TITLE));

        // actions[1] is the message action; its intent opens an SMS compose to the unknown number.
        Intent message = tap(reminder.actions[1]);
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("sms:5550199", message.getDataString());
    }
}
