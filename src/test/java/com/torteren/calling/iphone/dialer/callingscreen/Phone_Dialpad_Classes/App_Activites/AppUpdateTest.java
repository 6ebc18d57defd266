/*
 * Exercises MainActivity's in-app update prompt and its review prompt when leaving the recents
 * tab. Each test opens MainActivity on a device prepared by ReadyDevice, with a contacts provider
 * registered. It then either feeds update info to MainActivityListener and looks for the shown
 * restart text, or presses back with tab_order set to 2 and checks the ratingGiven and ratingCnt
 * preferences. find walks the decor view tree to locate visible text.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.listeners.MainActivityListener;
import appupdate.AppUpdateInfo;
import appupdate.InstallState;
import host.ContactsHost;
import host.ReadyDevice;
import prefs.PrefsStore;
import support.RatingLimits;

/** In-app update (restart after a download) and the review prompt on leaving the recents tab. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsStore prefs = new PrefsStore(app, 29);

    @Before
    public void setUp() {
        ReadyDevice.finishSetup();
        ContactsHost.register();
    }

    /**
     * Builds the activity through the visible lifecycle and idles the main looper, so posted
     * startup work finishes before the assertions.
     */
    private static MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The shown view with this text, or null. */
    private static TextView find(View view, String text) {
        // Depth-first: a matching TextView is returned only if it is shown; otherwise its children
        // are searched in order and the first match wins. A view that is not a group and does not
        // match gives null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void withoutAnUpdateNothingIsAskedAndADownloadedUpdateOffersRestart() {
        MainActivity activity = open(new Intent());
        View root = activity.getWindow().getDecorView();
        // No intent-sender request means no update flow was started on open.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertNull(find(root, app.getString(R.string.update_downloaded)));

        // The store reports on resume that a flexible update has finished downloading.
        new MainActivityListener(activity, 2).onSuccess(new AppUpdateInfo(app.getPackageName(), AppUpdateInfo.UPDATE_NOT_AVAILABLE, InstallState.DOWNLOADED, null, null));
        ShadowLooper.idleMainLooper();
        assertTrue(find(root, app.getString(R.string.update_downloaded)) != null);
        find(root, app.getString(R.string.restart)).performClick();
        // The restart is confirmed by the PlayCore log line for completeUpdate with this package
        // name.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("completeUpdate(" + app.getPackageName() + ")")));
    }

    @Test
    public void backOnRecentsAsksForAReviewFirstAndAtTheLimitOnly() {
        // Each test here stores tab_order 2 before opening, the setting under which back asks for
        // a review.
        prefs.putInt("tab_order", 2);
        MainActivity first = open(new Intent());
        first.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());
        assertTrue(prefs.getBoolean("ratingGiven", false));
        // The first back asks for a review and sets the count to 1.
        assertEquals(1, prefs.getInt("ratingCnt"));

        prefs.putBoolean("ratingGiven", false);
        // Worked example: with ratingCnt at the limit minus one, back only raises it to the limit
        // without asking; the next back, at the limit, asks again and resets the count to 1.
        prefs.putInt("ratingCnt", RatingLimits.MAX_RATING_COUNT - 1);
        MainActivity between = open(new Intent());
        between.onBackPressed();
        assertTrue(between.isFinishing());
        assertFalse(prefs.getBoolean("ratingGiven", false));
        assertEquals(RatingLimits.MAX_RATING_COUNT, prefs.getInt("ratingCnt"));

        open(new Intent()).onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("ratingGiven", false));
        assertEquals(1, prefs.getInt("ratingCnt"));
    }

    @Test
    public void noReviewWhenGivenOrOpenedForATask() {
        prefs.putInt("tab_order", 2);
        // Opened with checkAddCall, the activity finishes on back and leaves ratingCnt at 0.
        MainActivity addCall = open(new Intent().putExtra("checkAddCall", true));
        addCall.onBackPressed();
        assertTrue(addCall.isFinishing());
        assertEquals(0, prefs.getInt("ratingCnt"));

        prefs.putBoolean("ratingGiven", true);
        // With ratingGiven already true, back leaves the count at the limit instead of resetting
        // it.
        prefs.putInt("ratingCnt", RatingLimits.MAX_RATING_COUNT);
        open(new Intent()).onBackPressed();
        assertEquals(RatingLimits.MAX_RATING_COUNT, prefs.getInt("ratingCnt"));
    }
}
