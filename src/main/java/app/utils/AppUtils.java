/*
 * Keeps a process-wide Application reference, found lazily when none has been stored, and
 * registers one shared LifecycleCallbacks instance on it. getApp returns the stored application,
 * or fetches it reflectively from ActivityThread and stores it through init. launch forwards an
 * activity and its own package name to PlayStore.rateUsOnPlayStore.
 */
package app.utils;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.InvocationTargetException;

import com.torteren.calling.iphone.dialer.callingscreen.Starting_Activitys.PlayStore;

public abstract class AppUtils {
    public static final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();
    public static Application sApplication;

    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        } else {
            try {
                // Look up the running application through the hidden ActivityThread API.
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Object thread = activityThread.getMethod("currentActivityThread").invoke((Object) null);
                Object app = activityThread.getMethod("getApplication").invoke(thread);
                if (app == null) {
                    // No application exists yet, so the same NullPointerException as a failed
                    // lookup is thrown.
                    throw new NullPointerException("u should init first");
                } else {
                    Application application = (Application)app;
                    init(application);
                    return application;
                }
            } catch (NoSuchMethodException e) {
                // Reflection failures are only printed; every path that leaves the try through a
                // catch ends in the NullPointerException below.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            throw new NullPointerException("u should init first");
        }
    }

    private static void init(Application app) {
        if (sApplication == null) {
            sApplication = app;

            sApplication.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else if (app.getClass() != sApplication.getClass()) {
            sApplication.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks.activities.clear();
            sApplication = app;
            sApplication.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

    }

    /**
     * Opens this app's store listing (the settings tab's Rate row and the update screen).
     */
    public static void launch(Activity activity) {
        PlayStore.rateUsOnPlayStore(activity, activity.getPackageName());
    }
}
