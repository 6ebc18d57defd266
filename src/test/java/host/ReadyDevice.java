package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.role.RoleManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import prefs.PrefsStore;

/**
 * The device after the app's first-run setup: setup done, default dialer, the phone, contacts,
 * call-log and storage permissions granted, an empty {@link ContactsHost}. The app's background
 * loaders (Rx io) run in place, so their results are on the main looper when it is idled. Test
 * classes extend it: {@link #prepare} runs before each test and {@link #reset} after it.
 */
public abstract class ReadyDevice {
    @Before
    public void prepare() {
        finishSetup();
        // Rx io work runs at once on the subscribing thread, so a loader's result is already
        // posted to the main looper when the test idles it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ContactsHost.register();
    }

    /** Setup done: the flags that the setup screen saves, its permissions and the dialer role. */
    public static void finishSetup() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(app, 29);
        // These keys must match the ones the setup screen saves. Without them the app does not
        // count setup as done.
        prefs.putBoolean("SetDefault", true);
        prefs.putBoolean("SetGen", true);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CALL_PHONE",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS", "android.permission.READ_CALL_LOG",
                "android.permission.WRITE_CALL_LOG");
        // Held so that the app finds itself the default dialer.
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
    }

    /** Runs the main looper, with the frames and short delays due in the next 100 ms. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Whether the view is drawn over its siblings (its parent's last child, as after bringToFront). */
    public static boolean inFront(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // The last child is drawn last, on top. A detached view has no parent, and this throws.
        return parent.getChildAt(parent.getChildCount() - 1) == view;
    }

    @After
    public void reset() {
        // Restores the default io scheduler, so the trampoline does not carry into other tests.
        RxJavaPlugins.reset();
    }
}
