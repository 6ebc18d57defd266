/*
 * Tests PostCallActivity, the screen that opens after a call ends. setUp grants permissions, makes
 * the app the default dialer, runs RxJava io work on the calling thread, and registers
 * ContactsHost and one enabled SIM account. endCall adds an active call to CallService and removes
 * it, then opens the post-call activity from the started intents and waits until it shows its
 * block button or finishes. The tests cover showing the last call-log row, calling back with and
 * without permission, more calling accounts than SIMs, blocking and unblocking behind a
 * confirmation dialog, and the setting that turns the screen off.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager;

import host.BlockedNumbersHost;
import host.ContactsHost;
import host.TelecomHost;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import materialdialog.MaterialDialog;
import prefs.PrefsStore;

/** The post-call screen after the last call ends. */
@RunWith(RobolectricTestRunner.class)
public class PostCallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TelecomManager telecom = app.getSystemService(TelecomManager.class);

    @Before
    public void setUp() {
        // Grants the permissions for placing calls and for reading the call log, contacts and
        // phone state.
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG",
                "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE");
        // Gives the app the dialer role.
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        // The trampoline scheduler runs io work on the calling thread, so its results are there
        // without a worker thread. tearDown resets the plugins so other tests get the default
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Registered before any test adds contact or call-log rows through ContactsHost.
        ContactsHost.register();
        // One SIM account, registered as a call provider and enabled, used by every test.
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName("com.android.phone", "Sim"), "1");
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM")
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        shadowOf(telecom).enablePhoneAccount(sim, true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** A call with the number ends; returns the screen that opens after it, or null. */
    private PostCallActivity endCall(String number) {
        CallService service = TelecomHost.bind(CallService.class);
        // Adding an active call and removing it ends the last call, which is what should start the
        // post-call screen.
        TelecomHost.remove(service, TelecomHost.add(service, number, Call.STATE_ACTIVE));
        // Drains every started activity and skips the others until the post-call intent. Returns
        // null when none matches.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(PostCallActivity.class.getName())) {
                // setup takes the activity through create, start and resume.
                PostCallActivity activity = Robolectric.buildActivity(PostCallActivity.class, intent).setup().get();
                // Waits for either outcome: the screen filled in and showing its block button, or
                // the screen closing itself.
                TelecomHost.await(() -> activity.blockButtonLayout.getVisibility() == View.VISIBLE
                        || activity.isFinishing());
                // Clears the remaining intents so the next endCall sees only new ones.
                shadowOf(app).clearNextStartedActivities();
                return activity;
            }
        }
        return null;
    }

    @Test
    public void lastCallIsShownAndCalledBack() {
        // A 65-second outgoing call: 65 s is 1 minute 5 seconds, shown as "01:05".
        ContactsHost.call("5550101", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis(), 65);
        PostCallActivity activity = endCall("5550101");
        // With no saved contact, the name view shows the number and the add-contact button is
        // visible.
        assertEquals("5550101", activity.contactNameView.getText().toString());
        assertEquals("01:05", activity.durationView.getText().toString());
        assertEquals(View.VISIBLE, activity.addContactButton.getVisibility());

        // Calling back places an outgoing call to the same number and closes the screen.
        activity.findViewById(R.id.post_call_back).performClick();
        assertEquals("5550101", shadowOf(telecom).getLastOutgoingCall().address.getSchemeSpecificPart());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callBackWithoutTheCallPermissionOnlyCloses() {
        ContactsHost.call("5550101", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis(), 65);
        PostCallActivity activity = endCall("5550101");
        // Permission is denied both to the app and in the telecom shadow. The click then places no
        // call and only closes the screen.
        shadowOf(app).denyPermissions("android.permission.CALL_PHONE");
        shadowOf(telecom).setCallPhonePermission(false);
        activity.findViewById(R.id.post_call_back).performClick();
        assertTrue(shadowOf(telecom).getAllOutgoingCalls().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lastCallIsFoundWithMoreCallingAccountsThanSims() {
        // Adds a VoIP account beside the SIM, so there are two calling accounts but one active
        // subscription. The call-log row is still found, as its duration shows.
        PhoneAccountHandle voip = new PhoneAccountHandle(new ComponentName("com.example.voip", "Voip"), "v1");
        telecom.registerPhoneAccount(PhoneAccount.builder(voip, "VoIP")
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        shadowOf(telecom).enablePhoneAccount(voip, true);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("SIM").buildSubscriptionInfo());
        ContactsHost.call("5550101", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis(), 65);
        assertEquals("01:05", endCall("5550101").durationView.getText().toString());
    }

    @Test
    public void numberIsBlockedThenUnblockedAfterConfirming() {
        // numbers() reports the blocked numbers as one string, empty when none is blocked.
        BlockedNumbersHost blocked = BlockedNumbersHost.register();
        ContactsHost.contact("Ann", false, "5550101");
        // A missed call with duration 0 shows "Missed Call" in place of a duration. The saved
        // contact hides the add-contact button.
        ContactsHost.call("5550101", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis(), 0);
        PostCallActivity activity = endCall("5550101");
        assertEquals("Ann", activity.contactNameView.getText().toString());
        assertEquals("Missed Call", activity.durationView.getText().toString());
        assertEquals(View.GONE, activity.addContactButton.getVisibility());
        assertEquals("Block", activity.blockLabel.getText().toString());

        activity.blockButtonLayout.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).view.findViewById(R.id.dialogButtonOK).performClick();
        assertEquals("5550101", blocked.numbers());

        // Ending another call from the same, now blocked, number makes the button offer
        // unblocking.
        activity = endCall("5550101");
        assertEquals("Unblock", activity.blockLabel.getText().toString());
        activity.blockButtonLayout.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).view.findViewById(R.id.dialogButtonOK).performClick();
        assertEquals("", blocked.numbers());
    }

    @Test
    public void screenStaysClosedWhenSwitchedOffOrWithoutACallLogRow() {
        // With no call-log row, the screen still opens but closes itself, so endCall returns a
        // finishing activity.
        assertTrue(endCall("5550101").isFinishing());
        // With the PostCallScreen setting off, no post-call activity starts at all, and endCall
        // returns null even though a row exists.
        new PrefsStore(app, 29).putBoolean("PostCallScreen", false);
        ContactsHost.call("5550101", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis(), 65);
        assertNull(endCall("5550101"));
    }
}
