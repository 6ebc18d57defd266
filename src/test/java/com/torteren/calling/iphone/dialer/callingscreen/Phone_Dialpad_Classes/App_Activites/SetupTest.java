/*
 * Covers the branches of the setup screen (PermissionActivity) that lead off the happy path, plus
 * the runtime-permission screen and the tool-tip screen. Each setup test first decides whether the
 * dialer role is held, then walks Start and the guide dialog's OK through startAndConfirm.
 * PermissionHost.answer delivers the user's grant or denial for the pending permission request.
 * Outcomes are checked through the booleans the screen stores in PrefsStore, the visibility of its
 * views and the intents it starts.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import host.PermissionHost;
import prefs.PrefsStore;

/** The setup screen's branches and the two permission screens (the happy path is StartPathTest's). */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shares storage with the setup screen, so flags such as "SetDefault", "SetGen" and "isDenied"
     * written by the screen can be read back here.
     */
    private final PrefsStore prefs = new PrefsStore(app, 29);

    /**
     * The role must be added before the activity is built, because the screen decides at creation
     * whether step one is done; the caller-id radio is visible only when the role is held.
     */
    private PermissionActivity openSetup(boolean dialerHeld) {
        if (dialerHeld) {
            shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        }
        // setup() runs create, start, postCreate, resume and visible, leaving the screen as a user
        // would see it.
        return Robolectric.buildActivity(PermissionActivity.class).setup().get();
    }

    /** Start, then OK in the guide dialog that it shows. */
    private static void startAndConfirm(PermissionActivity setup) {
        setup.startButton.performClick();
        // The guide dialog is shown through the main looper, so it must be idled before
        // ShadowDialog can return the dialog.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
    }

    @Test
    public void refusedDialerRoleKeepsStepOneOpen() {
        PermissionActivity setup = openSetup(false);
        startAndConfirm(setup);
        // Without the role, confirming the guide asks the system for the dialer role, using
        // request code 320.
        ShadowActivity.IntentForResult request = shadowOf(setup).getNextStartedActivityForResult();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());
        assertEquals(320, request.requestCode);
        // A cancelled role request must store nothing and keep the step-one radio hidden.
        shadowOf(setup).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean("SetDefault", false));
        assertEquals(View.INVISIBLE, setup.callerIdRadio.getVisibility());
    }

    @Test
    public void deniedPermissionsOfferTheAppSettings() {
        PermissionActivity setup = openSetup(true);
        startAndConfirm(setup);
        // A denial records "isDenied" and keeps the general-permission tick hidden.
        PermissionHost.answer(setup, false);
        assertTrue(prefs.getBoolean("isDenied", false));
        assertEquals(View.INVISIBLE, setup.generalPermIcon.getVisibility());

        // Once a denial is recorded, Start shows a plain AlertDialog that names the permission
        // instead of asking again.
        startAndConfirm(setup);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Telephone or Phone"));
        // The positive button opens this app's system details page and closes the setup screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + app.getPackageName(), next.getDataString());
        assertTrue(setup.isFinishing());
    }

    @Test
    public void interruptedPermissionRequestChangesNothing() {
        PermissionActivity setup = openSetup(true);
        startAndConfirm(setup);
        ShadowActivity.IntentForResult request = shadowOf(setup).getNextStartedActivityForResult();
        // the system delivers no names and no results
        shadowOf(setup).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean("isDenied", false));
        assertFalse(prefs.getBoolean("SetGen", false));
    }

    @Test
    public void appThatIsAlreadyTheDialerIsLetIntoMain() {
        PermissionActivity setup = openSetup(true);
        // With the role already held, step one shows as done from the start.
        assertEquals(View.VISIBLE, setup.callerIdRadio.getVisibility());
        startAndConfirm(setup);
        PermissionHost.answer(setup, true);
        // After both steps are done, a further Start starts MainActivity.
        setup.startButton.performClick();

        Intent main = shadowOf(setup).getNextStartedActivity();
        // Main is only created, because create() is where it would finish and redirect if it
        // judged setup incomplete.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).create().get();
        assertFalse("MainActivity sent the set-up app back to PermissionActivity", activity.isFinishing());
    }

    @Test
    public void xiaomiLockScreenStepOpensVendorSettingsOnce() {
        ShadowBuild.setManufacturer("Xiaomi");
        // The role is left unheld so that only the lock-screen step is exercised.
        PermissionActivity setup = openSetup(false);
        assertEquals(View.VISIBLE, setup.showOnLockLayout.getVisibility());
        setup.showOnLockLayout.performClick();
        // One click starts two activities. The first one popped carries no "autostart" text, and
        // the next one targets the vendor's security package.
        assertFalse(shadowOf(setup).getNextStartedActivity().hasExtra("autostart"));
        assertEquals("com.miui.securitycenter",
                shadowOf(setup).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(View.VISIBLE, setup.showOnLockImage.getVisibility());
        assertTrue(prefs.getBoolean("SetShowLockScreen", false));
        // The stored "SetShowLockScreen" flag makes a second click start nothing.
        setup.showOnLockLayout.performClick();
        assertNull(shadowOf(setup).getNextStartedActivity());
    }

    @Test
    public void requestPermissionsAsksUntilAllAreGrantedThenResumes() {
        // after a first denial the system may still ask again
        for (String permission : RequestPermissionsActivity.requiredPermissions) {
            // Marking every permission as showing a rationale means a denial is not final, so the
            // screen must keep asking.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        Intent previous = new Intent(app, CallLogActivity.class);
        RequestPermissionsActivity activity = Robolectric.buildActivity(RequestPermissionsActivity.class,
                new Intent().putExtra("previous_intent", previous)).setup().get();
        // The pending request covers five entries. After denying them the screen stays open and
        // waits for another answer.
        assertEquals(5, PermissionHost.answer(activity, false).length);
        assertFalse(activity.isFinishing());
        PermissionHost.answer(activity, true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallLogActivity.class.getName(), next.getComponent().getClassName());
        // The previous intent is restarted with exactly the no-animation flag and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestPermissionsClosesWhenAPermissionIsDeniedForGood() {
        // The rationale flags are left false here, so a denial counts as permanent.
        RequestPermissionsActivity activity = Robolectric.buildActivity(RequestPermissionsActivity.class,
                new Intent().putExtra("previous_intent", new Intent(app, CallLogActivity.class))).setup().get();
        PermissionHost.answer(activity, false);
        assertTrue(activity.isFinishing());
        // The screen finishes without starting a new permission request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void toolTipShowsItsTextAndClosesOnTap() {
        PermissionToolTipActivity tip = Robolectric.buildActivity(PermissionToolTipActivity.class,
                new Intent().putExtra("autostart", "Allow autostart")).setup().get();
        // The text shown is the "autostart" extra unchanged, and tapping the overlay closes the
        // screen.
        assertEquals("Allow autostart", ((TextView) tip.findViewById(R.id.text_trans)).getText().toString());
        tip.translayRel.performClick();
        assertTrue(tip.isFinishing());
    }
}
