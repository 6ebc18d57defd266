/*
 * Creation and every resume move an activity to the end of the list, and destruction drops it, so
 * the last element is the newest live activity that was created or resumed.
 */
package app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Keeps the app's live activities, the most recently resumed last, for AppUtils.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final LinkedList<Activity> activities = new LinkedList<>();

    /**
     * Removing before appending keeps each activity in the list at most once; removing one that is
     * absent changes nothing.
     */
    private void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.addLast(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes it wherever it sits, so a destroyed activity is no longer held.
        activities.remove(activity);
    }
}
