/*
 * Tests the dark mode screen and how PhoneApplication applies the stored choice each time it
 * starts. The choice is kept in prefs under "systemTheme" and applied through AppCompatDelegate's
 * process-wide default night mode. Because that mode is static, nightModeAtNextStart() clears it
 * before it reruns onCreate, and tearDown() puts it back so later tests start from follow-system.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.SettingsTab;
import prefs.PrefsStore;

/** The dark mode setting (system 100, light 101, dark 102) and its use at every start. */
@RunWith(RobolectricTestRunner.class)
public class DarkModeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsStore prefs = new PrefsStore(app, 29);

    /**
     * The process starts again: PhoneApplication applies the stored choice. (Called last: the
     * activity recreations that a change posts are left unrun.)
     */
    private int nightModeAtNextStart() {
        // Clears the mode first, so the value read afterwards can come only from what onCreate
        // applied.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        ((PhoneApplication) app).onCreate();
        return AppCompatDelegate.getDefaultNightMode();
    }

    /** Leaves the process-wide mode as every start sets it (systemTheme unset), for the next test. */
    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void darkChosenOnTheSettingsTabIsAppliedStoredAndReappliedAtStart() {
        Intent intent = SettingsTab.click(R.id.loutDarkTheme);
        DarkModeActivity screen = Robolectric.buildActivity(DarkModeActivity.class, intent).setup().get();
        // With nothing stored, the system option is checked.
        assertTrue(screen.systemOption.isChecked());
        screen.darkOption.performClick();
        // Applying dark sets MODE_NIGHT_YES at once and stores 102, and onCreate at the next start
        // sets YES again.
        screen.applyButton.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(102, prefs.getInt("systemTheme"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, nightModeAtNextStart());
    }

    @Test
    public void theStoredChoiceIsMarkedAndOnlyApplyChangesIt() {
        prefs.putInt("systemTheme", 101);
        DarkModeActivity screen = Robolectric.buildActivity(DarkModeActivity.class).setup().get();
        // The stored 101 is shown as the light option being checked.
        assertTrue(screen.lightOption.isChecked());

        // Selecting an option moves the check but does not apply it.
        screen.systemOption.performClick();
        assertTrue(screen.systemOption.isChecked());
        assertFalse(screen.lightOption.isChecked());
        screen.backLayout.performClick();
        assertTrue(screen.isFinishing());
        // Leaving with back keeps the stored 101 and leaves the active mode at follow-system. Only
        // the next start applies light, MODE_NIGHT_NO.
        assertEquals(101, prefs.getInt("systemTheme"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, nightModeAtNextStart());
    }
}
