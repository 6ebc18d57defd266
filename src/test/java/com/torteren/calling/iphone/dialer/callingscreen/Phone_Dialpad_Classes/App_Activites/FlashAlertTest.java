/*
 * Tests the flash alert setting: switching it on from the settings tab, the camera torch blinking
 * while a call rings, and the blink in the theme preview. Each test gets Robolectric camera "0"
 * with a flash and the torch off, and the FlashLedController singleton is cleared. torchAfter
 * advances the main looper and samples the torch, so each assertion reads the torch at one point
 * in time. ring adds a ringing call with the screen off through TelecomHost, and hangUp
 * disconnects it after each test.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.PowerManager;
import android.telecom.Call;

import com.suke.widget.SwitchButton;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import config.AppPreferences;
import flash.FlashLedController;
import host.SettingsTab;
import host.TelecomHost;
import prefs.PrefsStore;

/** The flash alert switch, the torch blinking while a call rings, and the preview blink. */
@RunWith(RobolectricTestRunner.class)
public class FlashAlertTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowCameraManager camera;
    private Call call;

    @Before
    public void addFlashCamera() throws Exception {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        camera = shadowOf(app.getSystemService(CameraManager.class));
        camera.addCamera("0", back);
        // Each test starts with the torch reported off, so a later true can come only from the
        // code under test.
        app.getSystemService(CameraManager.class).setTorchMode("0", false);
        // The controller is one per process; each test is a new device.
        ReflectionHelpers.setStaticField(FlashLedController.class, "instance", null);
    }

    @After
    public void hangUp() {
        // call stays null in tests that never ring, and JUnit makes a new instance for each test.
        if (call != null) {
            TelecomHost.setState(call, Call.STATE_DISCONNECTED);
        }
    }

    /** Runs the main looper for this long and returns whether the torch is then on. */
    private boolean torchAfter(long millis) {
        // With zero milliseconds only tasks already due run, so torchAfter(0) reads the torch
        // straight after the action that triggers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return camera.getTorchMode("0");
    }

    /** A call rings with the screen off (so the call screen, not a notification, shows it). */
    private void ring() {
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        call = TelecomHost.add(TelecomHost.bind(CallService.class), "5550101", Call.STATE_RINGING);
    }

    private static boolean ledFlash() {
        // Reads the led_flash flag from AppPreferences' shared preferences, false when it is
        // unset.
        return ((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("led_flash", false);
    }

    @Test
    public void switchedOnAlertBlinksOnceThenWhileACallRings() {
        MainActivity activity = SettingsTab.open();
        activity.findViewById(R.id.lout_Flash).performClick();
        // One tap stores the choice in two places, the "flash" key of PrefsStore and led_flash,
        // and both are checked.
        assertTrue(new PrefsStore(app, 29).getBoolean("flash", false));
        assertTrue(ledFlash());
        // Switching on blinks once: the torch is on at once, off by 300 ms, and still off 600 ms
        // later, so there is no repeat without a call.
        assertTrue(torchAfter(0));
        assertFalse(torchAfter(300));
        assertFalse(torchAfter(600));
        assertTrue(((SwitchButton) activity.findViewById(R.id.switchFlash)).isChecked());

        ring();
        // While the call rings the torch repeats: on, off after 300 ms, on again after another 300
        // ms.
        assertTrue(torchAfter(0));
        assertFalse(torchAfter(300));
        assertTrue(torchAfter(300));
        // Once the call is answered (STATE_ACTIVE) the torch stays off across two later samples.
        TelecomHost.setState(call, Call.STATE_ACTIVE);
        assertFalse(torchAfter(300));
        assertFalse(torchAfter(600));
    }

    @Test
    public void tappingTheSwitchItselfStoresTheAlert() {
        MainActivity activity = SettingsTab.open();
        SwitchButton flashSwitch = activity.findViewById(R.id.switchFlash);
        flashSwitch.toggle(); // what a tap on the switch does; it reports the flip after its animation
        // Idling for 1000 ms lets the switch's animation end, so the flip is reported and stored
        // before led_flash is read.
        torchAfter(1000);
        assertTrue(ledFlash());
        flashSwitch.toggle();
        torchAfter(1000);
        assertFalse(ledFlash());
        // The default is true, so only a stored false passes.
        assertFalse(new PrefsStore(app, 29).getBoolean("flash", true));

        ring();
        // With the alert off, a ringing call leaves the torch dark at both samples.
        assertFalse(torchAfter(0));
        assertFalse(torchAfter(300));
    }

    @Test
    public void themePreviewBlinksTheTorchOnlyWithTheAlertOn() {
        Intent preview = new Intent(app, PreviewSetActivity.class).putExtra("title", "IOSDefault")
                .putExtra("ext", ".mp4").putExtra("path", "IOSDefault.mp4")
                .putExtra("thumb", "file:///android_asset/IOSDefault.jpg").putExtra("ContactNumber", "checkNum");
        Robolectric.buildActivity(PreviewSetActivity.class, preview).setup();
        // The first preview runs with the flash key unset, so the torch never lights.
        assertFalse(torchAfter(0));
        assertFalse(torchAfter(400));

        // The key is written before a fresh preview activity is built; the first instance is not
        // reused.
        new PrefsStore(app, 29).putBoolean("flash", true);
        Robolectric.buildActivity(PreviewSetActivity.class, preview).setup();
        // With the alert on, the preview blinks: on at once, off after 400 ms, on again after
        // another 400 ms.
        assertTrue(torchAfter(0));
        assertFalse(torchAfter(400));
        assertTrue(torchAfter(400));
    }
}
