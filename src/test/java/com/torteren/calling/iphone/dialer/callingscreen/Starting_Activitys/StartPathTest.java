/*
 * Starts the app from its launcher intent and follows each screen it hands to, using the same
 * lifecycle the system would drive. launch walks Splash, then Start, then its button, and returns
 * Main's intent. The two tests diverge at that point: fresh state is sent through setup, while
 * stored setup state goes straight to Main. open creates each activity, destroys one that finishes
 * during onCreate, and otherwise resumes it and hands its window to snap. Native graphics and
 * fixed screen qualifiers give the PNGs real pixels and a fixed size.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Starting_Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PermissionActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import host.PermissionHost;
import prefs.PrefsStore;

/**
 * The README's start command: the app started from its launcher as a user starts it. Each
 * screen reached is drawn to a PNG in the folder of the system property screens.dir
 * (target/screens by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartPathTest {
    /**
     * The shared Robolectric application; its package manager provides the launcher intent and its
     * shadow holds the start queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launcher → Splash → (1.5 s) Start → its button → Main; returns the screen Main hands to. */
    private Intent launch(String prefix) throws Exception {
        // The launcher entry of the manifest must resolve to SplashActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        long created = SystemClock.uptimeMillis();
        Activity splash = open(launcher, prefix + "1-splash");
        // The splash delay is measured from creation, so the time already spent opening it is
        // subtracted. If creating took 200 ms, the looper idles 1299 ms more, reaching 1499 ms
        // after creation.
        ShadowLooper.idleMainLooper(created + 1499 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // Nothing may start before the full delay has passed.
        assertNull(shadowOf(app).getNextStartedActivity());
        // One more millisecond reaches 1500 ms, which is when Start must be launched and the
        // splash finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity start = open(next, prefix + "2-start");
        start.findViewById(R.id.btn_start).performClick();
        // The button starts Main synchronously and finishes the Start screen.
        next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        return next;
    }

    @Test
    public void firstLaunchGoesThroughSetupToMain() throws Exception {
        // With fresh state Main finishes during creation, so no screen name is given and nothing
        // is drawn.
        Activity main = open(launch("a"), null);
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        // Setup as a user does it: Start, OK in the guide, grant the dialer role; Start, OK, allow.
        PermissionActivity setup = (PermissionActivity) open(next, "a3-permission");
        ShadowActivity shadow = shadowOf(setup);
        setup.startButton.performClick();
        ShadowLooper.idleMainLooper();
        // The guide is a dialog window, so its own decor view is drawn rather than the activity's.
        snap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "a4-permission-guide");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        ShadowActivity.IntentForResult roleRequest = shadow.getNextStartedActivityForResult();
        assertEquals(320, roleRequest.requestCode);
        // The role is added before the OK result is delivered, because the screen checks who holds
        // the role when the result arrives.
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadow.receiveResult(roleRequest.intent, Activity.RESULT_OK, null);
        PrefsStore prefs = new PrefsStore(app, 29);
        assertTrue(prefs.getBoolean("SetDefault", false) && prefs.getBoolean("inCall", false));

        setup.startButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        // The second round grants the permissions, which stores "SetGen".
        PermissionHost.answer(setup, true);
        assertTrue(prefs.getBoolean("SetGen", false));
        ShadowLooper.idleMainLooper();
        snap(setup.getWindow().getDecorView(), "a5-permission-done");

        setup.startButton.performClick();
        // The final Start stores "noti_view" as 1 and hands to Main with "CheckReconnect" set.
        assertEquals(1, prefs.getInt("noti_view"));
        assertTrue(setup.isFinishing());
        next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("CheckReconnect", false));
        main = open(next, "a6-main");
        assertFalse(main.isFinishing());
    }

    @Test
    public void setUpAppOpensMainFromLauncher() throws Exception {
        PrefsStore prefs = new PrefsStore(app, 29);
        // These flags, the held role and every requested permission are set before launch, so Main
        // sees setup as complete.
        prefs.putBoolean("SetDefault", true);
        prefs.putBoolean("SetGen", true);
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        // Every permission the manifest requests is granted at once, read back from the package's
        // own PackageInfo.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity main = open(launch("b"), "b3-main");
        assertFalse(main.isFinishing());
        // Main stays open and starts nothing further.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Starts an activity as the system does; one that finishes in onCreate is destroyed, not shown. */
    private static Activity open(Intent intent, String screen) throws Exception {
        // The class to start is taken from the intent's component, the same way the system
        // resolves it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // An activity that finishes in onCreate is only destroyed, so the lifecycle stops there
        // and no window is drawn.
        if (controller.get().isFinishing()) {
            return controller.destroy().get();
        }
        // The remaining lifecycle steps, down to topActivityResumed, give the activity a laid-out,
        // visible window before it is drawn.
        controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        ShadowLooper.idleMainLooper();
        if (screen != null) {
            snap(controller.get().getWindow().getDecorView(), screen);
        }
        return controller.get();
    }

    private static void snap(View view, String name) throws IOException {
        // mkdirs leaves an existing folder as it is, so every run writes into the same folder.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        // The bitmap takes the view's laid-out size, so the view must already be measured.
        // Bitmap.createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect on the output;
            // try-with-resources closes the file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
