/*
 * Verifies the missed-call path: a Telecom missed-calls broadcast reaches the app, which may start
 * CallLogNotificationsService, and that service's work posts or removes the notification with id
 * 4244. Contacts and call-log rows are seeded through ContactsHost before each broadcast. The
 * helper runs any started service by hand so the result can be read synchronously. setUp grants
 * call-log, contacts and phone-state permissions and swaps RxJava's io scheduler for a trampoline,
 * which tearDown resets.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.telecom.TelecomManager;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.ContactsHost;
import host.TelecomHost;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Telecom's missed-call broadcast makes the app post its missed-call notification. */
@RunWith(RobolectricTestRunner.class)
public class MissedCallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions("android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS",
                "android.permission.READ_PHONE_STATE");
        // The trampoline runs io work on the calling thread, so queries finish before the main
        // looper is idled; without it, the notification could be posted after the assertions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ContactsHost.register();
        // Binds CallService the way Telecom does, before any broadcast in a test is sent.
        TelecomHost.bind(CallService.class);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Telecom's broadcast to the default dialer; runs the service it starts, if any. */
    private Notification missedCallsFor(String number) {
        Intent broadcast = new Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION).setPackage(app.getPackageName());
        // A null number leaves the extra out, which covers a broadcast that carries no number.
        if (number != null) {
            broadcast.putExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER, number);
        }
        app.sendBroadcast(broadcast);
        // Idling the main looper delivers the broadcast before the check for a started service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(app).getNextStartedService();
        // If no service was started, no update runs, and the method just reads whatever is already
        // posted under 4244.
        if (update != null) {
            // the service's worker thread runs this
            Robolectric.buildIntentService(CallLogNotificationsService.class, update).create().get().onHandleIntent(update);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null when no notification with that id is active, which the negative tests
        // assert.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4244);
    }

    @Test
    public void missedCallIsNotifiedAndOpensRecents() {
        ContactsHost.contact("Ann", false, "5550101");
        ContactsHost.call("5550101", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis(), 0);
        Notification notification = missedCallsFor("5550101");
        assertEquals("Missed call", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ann", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("checkAddCall", false));
    }

    @Test
    public void aLaterAnsweredCallClearsTheNotification() {
        long now = System.currentTimeMillis();
        // The missed call is 1000 ms older than the 30-second answered call added below, so the
        // later answered call from the same number clears the notification.
        ContactsHost.call("5550101", CallLog.Calls.MISSED_TYPE, now - 1000, 0);
        assertEquals("Missed call", missedCallsFor("5550101").extras.getString(Notification.EXTRA_TITLE));
        ContactsHost.call("5550101", CallLog.Calls.INCOMING_TYPE, now, 30);
        assertNull(missedCallsFor("5550101"));
    }

    @Test
    public void nothingIsPostedWithoutANumberOrTheCallLogPermission() {
        ContactsHost.call("5550101", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis(), 0);
        assertNull(missedCallsFor(null));
        // With READ_CALL_LOG denied, the same number that notified in the first test produces no
        // notification.
        shadowOf(app).denyPermissions("android.permission.READ_CALL_LOG");
        assertNull(missedCallsFor("5550101"));
    }
}
