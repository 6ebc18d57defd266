/*
 * Drives the settings tab that SettingsTab.open() returns under Robolectric and checks what each
 * row does: which intent it starts, what it writes to the stored preferences, or which dialog or
 * toast it shows instead. Every click goes through tap, which runs queued main-looper work before
 * it reads the started-activity queue. The rows that depend on the manufacturer are checked by
 * setting ShadowBuild's manufacturer before a fresh tab is opened. Preferences are read through a
 * PrefsStore on the same Application, so the test sees what the screen wrote.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;

import com.suke.widget.SwitchButton;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import host.SettingsTab;
import materialdialog.MaterialDialog;
import prefs.PrefsStore;

/** The settings tab's SIM accounts, post-call switch, trouble-shooting, rate, share and privacy rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    /**
     * The Robolectric application that the code under test also uses; JUnit builds a new test
     * instance for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same preference storage the activity writes to, which is what lets the assertions
     * below observe the screen's writes.
     */
    private final PrefsStore prefs = new PrefsStore(app, 29);

    /** Taps a view and returns the activity it started (null if none). */
    private static Intent tap(MainActivity activity, View view) {
        // performClick runs the click listener synchronously, but the listener may post work or
        // start activities later.
        view.performClick();
        // Idling one second also runs work that is delayed by up to a second, so a delayed start
        // still lands in the queue before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // This removes the intent from the queue, so a second read returns an earlier start. In
        // the trouble-guide test the guide comes out first and the vendor screen after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenAccountsShareRateAndPrivacy() {
        MainActivity activity = SettingsTab.open();
        assertEquals(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS, tap(activity, activity.findViewById(R.id.lout_SimSettings)).getAction());

        // Share is wrapped in a chooser, so the text intent is read from the chooser's
        // EXTRA_INTENT. Only the end of its text is checked, which leaves any leading message free
        // to change.
        Intent share = tap(activity, activity.findViewById(R.id.loutShare));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://dialer-app.example/share"));

        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), tap(activity, activity.findViewById(R.id.loutRate)).getData());
        assertEquals(Uri.parse("https://dialer-app.example/privacy"), tap(activity, activity.findViewById(R.id.loutPrivacy)).getData());
    }

    @Test
    public void postCallRowAndSwitchFlipTheStoredSetting() {
        MainActivity activity = SettingsTab.open();
        SwitchButton postCallSwitch = activity.tabBarHolder.postCallSwitch;
        // Preferences are empty here, so a checked switch shows that the post-call setting
        // defaults to on.
        assertTrue(postCallSwitch.isChecked());

        tap(activity, activity.findViewById(R.id.loutPostCallScreen));
        // The default passed here is true, so reading false proves that a false value was actually
        // stored by the row tap.
        assertFalse(prefs.getBoolean("PostCallScreen", true));
        assertFalse(postCallSwitch.isChecked());

        postCallSwitch.toggle(); // what a tap on the switch does (it takes no click listener)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The default is now false, so a true result can only come from the value that the switch
        // toggle wrote back.
        assertTrue(prefs.getBoolean("PostCallScreen", false));
        assertTrue(postCallSwitch.isChecked());
    }

    @Test
    public void troubleGuideIsOfferedOnXiaomiAndOpensItsAutoStartScreen() {
        // Under Robolectric's default manufacturer the trouble-shooting row stays hidden.
        assertEquals(View.GONE, SettingsTab.open().tabBarHolder.troubleGuideLayout.getVisibility());

        // Build.MANUFACTURER is read when the tab is built, so the tab must be opened again after
        // this call; Robolectric resets it between tests.
        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity activity = SettingsTab.open();
        View row = activity.tabBarHolder.troubleGuideLayout;
        assertEquals(View.VISIBLE, row.getVisibility());
        // Tapping the row starts no activity; it shows a dialog, which is read next.
        assertEquals(null, tap(activity, row));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();

        // The auto-start choice starts two activities. The tool-tip guide, started last, carries
        // the localized turn-on text in its "autostart" extra.
        Intent guide = tap(activity, dialog.view.findViewById(R.id.auto_start_permission));
        assertEquals(PermissionToolTipActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(app.getString(R.string.turn_on_auto_start), guide.getStringExtra("autostart"));
        Intent autoStart = shadowOf(activity).getNextStartedActivity(); // started before the guide
        // flattenToString gives the "package/class" form of the vendor's auto-start screen.
        assertEquals("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity", autoStart.getComponent().flattenToString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void missingVendorStoreOrBrowserAppsFallBack() {
        ShadowBuild.setManufacturer("vivo");
        // With checkActivities on, a start that nothing resolves fails instead of being recorded,
        // so only intents backed by a registered activity reach the queue.
        shadowOf(app).checkActivities(true);
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
        // The filter matches the app-details action, the default category and the "package"
        // scheme, which makes that intent the only auto-start route that resolves on this
        // manufacturer.
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
        MainActivity activity = SettingsTab.open();
        tap(activity, activity.tabBarHolder.troubleGuideLayout);
        Intent details = tap(activity, ((MaterialDialog) ShadowDialog.getLatestDialog()).view.findViewById(R.id.auto_start_permission));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The fallback targets this app's own details page: for package "a.b" the data is
        // "package:a.b".
        assertEquals("package:" + app.getPackageName(), details.getDataString());

        // No browser is registered, so the privacy row starts nothing and shows the
        // default_browser toast.
        assertEquals(null, tap(activity, activity.findViewById(R.id.loutPrivacy)));
        assertEquals(app.getString(R.string.default_browser), ShadowToast.getTextOfLatestToast());
    }
}
