// Stand-in for Play Core's AppUpdateManager (in-app updates through the Play Store). The stand-in
// store answers that no update is available; listeners for install states still register a
// receiver for the store's broadcasts, as the real manager does.
package appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

import androidx.emoji2.text.PlayCoreTask;

import registration.TaskListeners;
import support.UpdateService;

public final class AppUpdateManager {
    /** The request code of the update flow, which MainActivity.onActivityResult handles. */
    public static final int REQUEST_CODE = 530;

    public final Context context;
    public final UpdateService service;
    public final TaskListeners taskListeners;

    public AppUpdateManager(Context context) {
        this.context = context;
        this.service = new UpdateService(context);
        this.taskListeners = new TaskListeners(context);
    }

    /** Asks the store about an update of this app; the task's result is an AppUpdateInfo. */
    public final PlayCoreTask getAppUpdateInfo() {
        return service.requestUpdateInfo(context.getPackageName());
    }

    /**
     * Starts the store's update flow of the given type for a result under REQUEST_CODE. Returns
     * false when the info holds no intent for that type.
     */
    public static boolean startUpdateFlow(AppUpdateInfo info, int type, Activity activity) throws IntentSender.SendIntentException {
        // Play Core lets one AppUpdateInfo start only one flow, but this stub starts a flow on
        // every call.
        PendingIntent intent = info.intentFor(UpdateType.of(type));
        if (intent == null) {
            return false;
        }
        activity.startIntentSenderForResult(intent.getIntentSender(), REQUEST_CODE, null, 0, 0, 0);
        return true;
    }
}
