/*
 * Robolectric tests set up the call announcer through CallAnnouncerActivity, save it, then ring a
 * call through CallService. They read back what the application's SpeechAnnouncer said through the
 * shadow TextToSpeech. ring stores the call it adds in the call field, and the @After hook
 * disconnects that call. The silent-ringer test also calls that hook midway, to end one call
 * before ringing the next. The engine speaks only after the test itself reports it ready.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;

import com.suke.widget.SwitchButton;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.call.SpeechAnnouncer;
import host.ContactsHost;
import host.SettingsTab;
import host.TelecomHost;

/** The call announcer's settings and the announcement of a ringing call. */
@RunWith(RobolectricTestRunner.class)
public class CallAnnouncerTest {
    /**
     * Cast so the tests can reach the application's speechManager.
     */
    private final PhoneApplication app = (PhoneApplication) RuntimeEnvironment.getApplication();
    private Call call;

    @After
    public void hangUp() {
        // Null when the test never rang a call, as in the test-button test.
        if (call != null) {
            TelecomHost.setState(call, Call.STATE_DISCONNECTED);
        }
    }

    private static void check(CallAnnouncerActivity activity, int switchId) {
        ((SwitchButton) activity.findViewById(switchId)).setChecked(true);
        // the switch takes its new state at the end of its animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A call rings with the screen off; the speech engine reports ready; returns what it said. */
    private List<String> ring(String number) {
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        // A ringing call gets a new SpeechAnnouncer; waiting for the reference to change proves
        // the engine read below belongs to this call and not an earlier one.
        SpeechAnnouncer before = app.speechManager;
        call = TelecomHost.add(TelecomHost.bind(CallService.class), number, Call.STATE_RINGING);
        assertTrue(TelecomHost.await(() -> app.speechManager != before));
        TextToSpeech engine = app.speechManager.textToSpeech;
        // The shadow engine does not initialise on its own, so its init listener is called by hand
        // with SUCCESS before the spoken list is read.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(engine).getSpokenTextList();
    }

    @Test
    public void savedAnnouncementIsSpokenForARingingContactUntilTheScreenGoesOff() {
        Intent intent = SettingsTab.click(R.id.loutCallAnnouncer);
        CallAnnouncerActivity activity = Robolectric.buildActivity(CallAnnouncerActivity.class, intent).setup().get();
        check(activity, R.id.switch_caller_name);
        activity.beforeEdit.setText("Hey");
        activity.afterEdit.setText("calls you");
        // Item 1 of the count dialog is 2, so each announcement is spoken twice.
        activity.speakCountLayout.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("2", activity.speakCountText.getText().toString());
        activity.saveText.performClick();
        assertTrue(activity.isFinishing());

        ContactsHost.register();
        ContactsHost.contact("Ann", false, "5550101");
        // The announcement joins the before text, the contact's name and the after text with
        // spaces.
        assertEquals(Arrays.asList("Hey Ann calls you", "Hey Ann calls you"), ring("5550101"));

        // Turning the screen off stops the speech in progress.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app.speechManager.textToSpeech).isStopped());
    }

    @Test
    public void unknownCallerOnASilentRingerNeedsBothSwitches() {
        CallAnnouncerActivity activity = Robolectric.buildActivity(CallAnnouncerActivity.class).setup().get();
        check(activity, R.id.switch_caller_name);
        check(activity, R.id.switch_unknown_number);
        activity.saveText.performClick();
        // With the ringer silent and only the name and unknown-number switches saved, an unknown
        // caller is not announced.
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertEquals(Collections.emptyList(), ring("5550199"));

        // Once the call stops ringing its announcement is stopped.
        TextToSpeech first = app.speechManager.textToSpeech;
        hangUp();
        // Disconnecting shuts the first call's engine down, possibly later on the looper, hence
        // the wait.
        assertTrue(TelecomHost.await(() -> shadowOf(first).isShutdown()));
        activity = Robolectric.buildActivity(CallAnnouncerActivity.class).setup().get();
        check(activity, R.id.switch_enable_silent);
        activity.saveText.performClick();
        // Once the silent switch is also saved, the same unknown caller is announced by number,
        // followed by "is calling".
        assertEquals(Collections.singletonList("5550199 is calling"), ring("5550199"));
    }

    @Test
    public void testButtonSpeaksTheTextBetweenBeforeAndAfter() {
        CallAnnouncerActivity activity = Robolectric.buildActivity(CallAnnouncerActivity.class).setup().get();
        activity.beforeEdit.setText("Hello");
        activity.testEdit.setText("Ann");
        activity.testButton.performClick();
        // The test button speaks the before text, the test name and "is calling", joined with
        // spaces.
        assertEquals("Hello Ann is calling", shadowOf(activity.textToSpeech).getLastSpokenText());
    }
}
