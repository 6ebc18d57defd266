/*
 * Drives every activity, service and receiver declared in the manifest through its lifecycle and
 * gathers every failure into one assertion. The test first seeds preferences, permissions, a
 * contact, a missed call, a bound CallService with a ringing call, and sample media. It then
 * builds per-component intents from maps keyed by full class name. Each start goes through run,
 * which idles the main looper and records any exception instead of stopping. open and start hold
 * the activity and service lifecycles, and problems collects messages until the final check that
 * none were recorded.
 */
package com.torteren.calling.iphone.dialer.callingscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.view.ViewGroup;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.CatalogueHost;
import host.ContactsHost;
import host.TelecomHost;
import prefs.PrefsStore;

/**
 * The smoke test: every activity, service and receiver of the manifest started, on a set-up
 * phone with one contact, one call and a ringing call, with the extras that its callers give it.
 * An activity that finishes itself in onCreate is destroyed there, as on a device. Every component
 * that throws and every screen that shows no content is listed in the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestSmokeTest extends CatalogueHost {
    /**
     * These are class-name prefixes: manifest entries carry full class names, so map keys must be
     * built from them to match.
     */
    private static final String PACKAGE = "com.torteren.calling.iphone.dialer.callingscreen.";
    private static final String ACTIVITIES = PACKAGE + "Phone_Dialpad_Classes.App_Activites.", CALLER_ID = PACKAGE + "Caller_ID.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Failures are appended here instead of failing at once, so one run reports all components
     * that broke.
     */
    private final List<String> problems = new ArrayList<>();

    @Test
    public void everyComponentStarts() throws Exception {
        // Setting both flags and granting every permission the manifest requests gives the
        // components the set-up phone they start on.
        PrefsStore prefs = new PrefsStore(app, 29);
        prefs.putBoolean("SetDefault", true);
        prefs.putBoolean("SetGen", true);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ContactsHost.register();
        // Ann's contact id is kept because CallHistoryDetailActivity is given it as a string
        // extra.
        long ann = ContactsHost.contact("Ann", true, "5550101");
        ContactsHost.call("5550101", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis(), 0);
        CallService telecom = TelecomHost.bind(CallService.class);
        // This ringing call to 5550102 matches the incomingNumber that ParentCallActivity is given
        // below.
        TelecomHost.add(telecom, "5550102", Call.STATE_RINGING);
        // Copies the sample video and image into the app's files and cache directories, replacing
        // earlier copies, so screens given these paths find real files.
        File video = new File(app.getFilesDir(), "Forest.mp4");
        Files.copy(new File("stubs/catalogue/files/sample.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        File image = new File(app.getCacheDir(), "photo.jpg");
        Files.copy(new File("stubs/catalogue/files/sample.jpg").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // server comes from CatalogueHost; PreviewSetActivity is given a video and a thumbnail
        // under this base URL.
        String web = server.baseUrl() + "/video/Nature/";

        // The extras that each screen's callers give it (none for the rest).
        Map<String, Intent> callers = new HashMap<>();
        // SplashActivity gets the package's launch intent, as a launcher would start it.
        callers.put(PACKAGE + "Starting_Activitys.SplashActivity", app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        callers.put(ACTIVITIES + "PermissionToolTipActivity", new Intent().putExtra("autostart", "Allow autostart"));
        callers.put(ACTIVITIES + "RequestPermissionsActivity",
                new Intent().putExtra("previous_intent", new Intent(app, MainActivity.class)));
        callers.put(ACTIVITIES + "CallHistoryDetailActivity", new Intent().putExtra("contact_id", String.valueOf(ann))
                .putExtra("phone_number", "5550101").putExtra("show_logs", false).putExtra("title", "Contacts"));
        callers.put(ACTIVITIES + "FavActivity", new Intent().putExtra("from", "fromFav"));
        callers.put(ACTIVITIES + "IndividualPreviewActivity", new Intent()
                .putExtra("VideoPath", video.getPath()).putExtra("ContNumber", "5550101").putExtra("ContName", "Ann"));
        callers.put(ACTIVITIES + "PreviewSetActivity", new Intent().putExtra("title", "Forest")
                .putExtra("path", web + "Forest.mp4").putExtra("thumb", web + "thum/Forest.jpg")
                .putExtra("ContactNumber", "checkNum").putExtra("ext", ".mp4"));
        callers.put(ACTIVITIES + "CategoriesVideoActivity", new Intent()
                .putExtra("categoryName", "Nature").putExtra("ContactNumber", "checkNum"));
        callers.put(ACTIVITIES + "ContactListActivity", new Intent().putExtra("SetVideoURI", video.getPath()));
        callers.put(ACTIVITIES + "ContactUsActivity", new Intent().putExtra("fileName", "Forest"));
        callers.put(CALLER_ID + "Main_Calling_Classess.FakeCallActivity", new Intent().putExtra("show_outgoing", true));
        callers.put(CALLER_ID + "Main_Calling_Classess.ParentCallActivity", new Intent().putExtra("show_relaunch", false)
                .putExtra("incomingNumber", "5550102").putExtra("isNew", true));
        callers.put(CALLER_ID + "Main_Calling_Classess.PostCallActivity", new Intent().putExtra("number", "5550101"));
        // The crop screen reads its source image and options from a bundle nested in one extra.
        Bundle crop = new Bundle();
        crop.putParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(image));
        crop.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", new p9.CropImageOptions());
        callers.put("com.theartofdev.edmodo.cropper.CropImageActivity", new Intent().putExtra("CROP_IMAGE_EXTRA_BUNDLE", crop));

        PackageInfo manifest = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        for (ComponentInfo screen : manifest.activities) {
            // Copies the caller's intent, or an empty one, and aims it at this activity; the copy
            // leaves the map's intents unchanged.
            Intent intent = new Intent(callers.getOrDefault(screen.name, new Intent())).setClassName(app, screen.name);
            run(screen.name, () -> open(screen.name, intent));
        }

        // Services and receivers with the intents their senders use; CallService was bound above as
        // telecom binds it.
        Map<String, List<Intent>> starts = new HashMap<>();
        List<Intent> handler = new ArrayList<>();
        // Each action is sent once, with isFake set to true.
        for (String action : new String[]{"com.example.CallerId.action.ACCEPT_CALL", "com.example.CallerId.action.DECLINE_CALL",
                "com.example.CallerId.action.HANG_UP_CALL", "com.example.CallerId.action.FAKE_ACCEPT_CALL",
                "com.example.CallerId.action.FAKE_DECLINE_CALL", "com.sampledev.CallerId.action.CALLBACK_REMINDER",
                "com.sampledev.CallerId.action.MESSAGE_REMINDER"}) {
            handler.add(new Intent(action).putExtra("isFake", true));
        }
        starts.put(CALLER_ID + "Main_Calling_Classess.NotificationHandlerService", handler);
        starts.put(CALLER_ID + "Service_Class.CallLogNotificationsService",
                List.of(new Intent("com.sampledev.CallerId.service.UPDATE_MISSED_CALL_NOTIFICATIONS")));
        for (ComponentInfo service : manifest.services) {
            // CallService is skipped because it was bound already; any other service without an
            // entry is started once with an empty intent.
            for (Intent intent : service.name.equals(CallService.class.getName()) ? List.<Intent>of()
                    : starts.getOrDefault(service.name, List.of(new Intent()))) {
                // The label includes the action, which is null for the empty intent, so each
                // failing start is named apart from the others.
                run(service.name + " " + intent.getAction(), () -> start(service.name, intent));
            }
        }
        Map<String, Intent> senders = new HashMap<>();
        senders.put(CALLER_ID + "Service_Class.MissedCallNotificationReceiver", new Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION)
                .putExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER, "5550101").putExtra(TelecomManager.EXTRA_NOTIFICATION_COUNT, 1));
        senders.put(CALLER_ID + "Service_Class.notification.FakeCallBroadcastReceiver", new Intent().putExtra("isFakeCall", true));
        senders.put(CALLER_ID + "Service_Class.notification.ReminderBroadcastReceiver", new Intent().putExtra("reminderNumber", "5550101"));
        for (ComponentInfo receiver : manifest.receivers) {
            // Each receiver is created through its public no-argument constructor, and its
            // onReceive is called directly with the sender's intent aimed at it.
            Intent intent = new Intent(senders.get(receiver.name)).setClassName(app, receiver.name);
            run(receiver.name, () -> ((BroadcastReceiver) Class.forName(receiver.name).getConstructor().newInstance()).onReceive(app, intent));
        }
        // Joins the recorded problems with newlines, so the failure lists each component on its
        // own line; the test passes only when none were recorded.
        assertEquals("", String.join("\n", problems));
    }

    /**
     * Lets steps throw checked exceptions, which a Runnable lambda could not.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Runs one step, then idles the main looper so posted work runs under the same name; any
     * Throwable, errors included, is recorded. Reflective calls wrap the real exception in
     * InvocationTargetException, so its cause is reported instead.
     */
    private void run(String name, Step step) {
        try {
            step.run();
            ShadowLooper.idleMainLooper();
        } catch (Throwable t) {
            Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
            cause.printStackTrace();
            problems.add(name + " threw " + cause);
        }
    }

    /**
     * After create, an activity that is already finishing skips start and resume and goes straight
     * to destroy.
     */
    private void open(String name, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), intent).create();
        if (!controller.get().isFinishing()) {
            // Runs the full visible lifecycle and then idles the looper, so content added by
            // posted work counts before the emptiness check.
            controller.start().postCreate(null).resume().visible();
            ShadowLooper.idleMainLooper();
            // A translucent window without content only shows what lies behind it (the system's
            // permission dialog), which is not an empty screen.
            ViewGroup content = controller.get().findViewById(android.R.id.content);
            TypedArray window = controller.get().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
            // An empty content view is reported only for opaque windows; getBoolean gives false
            // when the theme omits the attribute.
            if (content.getChildCount() == 0 && !window.getBoolean(0, false)) {
                problems.add(name + " opened empty");
            }
            // A TypedArray from obtainStyledAttributes has to be recycled once read.
            window.recycle();
            // Pause and stop come before destroy, in the order a device uses.
            controller.pause().stop();
        }
        controller.destroy();
    }

    private void start(String name, Intent intent) throws Exception {
        ServiceController<? extends Service> controller = Robolectric.buildService(
                Class.forName(name).asSubclass(Service.class), intent).create();
        // Called reflectively because the concrete class is known only by name; an
        // InvocationTargetException from it is unwrapped in run.
        if (controller.get() instanceof IntentService) {
            // What the IntentService's worker thread does with a started intent.
            controller.get().getClass().getMethod("onHandleIntent", Intent.class).invoke(controller.get(), intent);
        } else {
            // Any other service gets a single onStartCommand with flags 0 and start id 1.
            controller.startCommand(0, 1);
        }
        // Each service is destroyed after its one start.
        controller.destroy();
    }
}
