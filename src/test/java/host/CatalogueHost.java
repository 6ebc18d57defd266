package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import catalogue.CatalogueServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import w7.RemoteFetchEmitter;

/**
 * The theme catalogue for tests of the theme screens: the stand-in catalogue server
 * (stubs/catalogue) on a free port, with the system property catalogue.url pointing the app at it,
 * so no test reaches the code's own address. The device is online (as on a phone, the sticky
 * CONNECTIVITY_ACTION reaches receivers when they register), it has a camera (the preview's torch)
 * and the app is the default dialer; Rx io work runs in place. Test classes extend it.
 */
public abstract class CatalogueHost {
    public static CatalogueServer server;

    @BeforeClass
    public static void startCatalogue() throws IOException {
        // Port 0 takes any free port; apiUrl reports the one chosen.
        server = CatalogueServer.start(0, new File("stubs/catalogue/files"));
        // Set before any screen is built, so the app's fetches go to this server. It is cleared
        // after the class.
        System.setProperty(RemoteFetchEmitter.URL_PROPERTY, server.apiUrl());
    }

    @AfterClass
    public static void stopCatalogue() {
        System.clearProperty(RemoteFetchEmitter.URL_PROPERTY);
        server.stop();
    }

    @Before
    public void deviceOnline() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        // Camera "0" with default characteristics.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        setOnline(true);
        // setOnline runs first, so receivers that read the active network see it connected. The
        // sticky broadcast still reaches receivers that register later.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Request counts start at zero for each test.
        server.requests.clear();
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network means offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The theme screen started with this intent, set up and idle. */
    public static WallpaperActivity open(Intent intent) {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Any screen, set up and idle. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** How many times the server was asked for this path. */
    public static int requests(String path) {
        int count = 0;
        // Counts over a copy, so a request recorded meanwhile does not disturb the loop.
        for (String request : new ArrayList<>(server.requests)) {
            // Only exact string matches count.
            count += request.equals(path) ? 1 : 0;
        }
        return count;
    }

    /** How many times the catalogue itself was fetched. */
    public static int apiCalls() {
        return requests(CatalogueServer.API_PATH);
    }
}
