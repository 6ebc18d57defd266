/*
 * Robolectric runs the application's onCreate before each test. The first test checks what that
 * startup left behind: a 32-byte SecurePreferences key stored in Base64 among the preferences, an
 * encrypt/decrypt round trip, the last analytics event, the default night mode, four default quick
 * replies, and a screen-off receiver that shuts down text-to-speech. The second test saves user
 * settings and calls onCreate again to check that a later start keeps them.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import base.DialerStore;
import model.ReplyMessage;
import prefs.PrefsStore;
import security.SecurePreferences;

/** Job 0: PhoneApplication.onCreate, which runs before every test, ran to its end. */
@RunWith(RobolectricTestRunner.class)
public class ProcessStartTest {
    private final PhoneApplication app = (PhoneApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startupRanToItsEnd() {
        assertEquals(32, SecurePreferences.key.length);
        // The key is stored among the preference values in its Base64 form.
        assertTrue(SecurePreferences.preferences.getAll().containsValue(Base64.encodeToString(SecurePreferences.key, 3)));
        assertEquals("language", SecurePreferences.decrypt(SecurePreferences.encrypt("language")));

        // Reads the events the analytics client recorded and takes the last one logged.
        List<LogEventTask> events = FirebaseAnalytics.getInstance(app).client.events;
        LogEventTask event = events.get(events.size() - 1);
        assertEquals("share_image", event.name);
        assertEquals(35, event.params.getInt("SDK_INT"));

        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        ArrayList<ReplyMessage> replies = new DialerStore(app).getReplyMessages();
        // With no saved replies, startup supplies four defaults.
        assertEquals(4, replies.size());
        assertEquals("I'm driving right now. I'll call you back.", replies.get(1).message);

        // The screen-off receiver silences the announcer.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast reaches the receiver only once the main looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app.speechManager.textToSpeech).isShutdown());
    }

    @Test
    public void nextStartKeepsTheUsersRepliesAndDarkMode() {
        PrefsStore prefs = new PrefsStore(app, 29);
        // The stored theme value 102 makes the next onCreate choose MODE_NIGHT_YES, as checked
        // below.
        prefs.putInt("systemTheme", 102);
        ArrayList<ReplyMessage> mine = new ArrayList<>();
        mine.add(new ReplyMessage("On my way", true));
        // A single saved reply should survive the restart in place of the four defaults.
        new DialerStore(app).saveReplyMessages(mine);

        // Calling onCreate again simulates a second start over the same storage.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ArrayList<ReplyMessage> replies = new DialerStore(app).getReplyMessages();
        assertEquals(1, replies.size());
        assertEquals("On my way", replies.get(0).message);
    }
}
