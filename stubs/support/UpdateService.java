// Stand-in for Play Core's AppUpdateService, the client of the Play Store's update service. The
// stand-in store has no update for any package.
package support;

import android.content.Context;

import androidx.emoji2.text.PlayCoreTask;

import app.compat.CompatWrapper;
import appupdate.AppUpdateInfo;
import binding.ServiceConnector;
import executors.ExtractionCallback;

public final class UpdateService {
    public static final CompatWrapper LOGGER = new CompatWrapper("AppUpdateService");

    public final Context context;
    /** The connection to the store's update service. */
    public final ServiceConnector connector;

    public UpdateService(Context context) {
        this.context = context;
        this.connector = new ServiceConnector(LOGGER);
    }

    /** Asks the store for this package's update info; the task's result is an AppUpdateInfo. */
    public final PlayCoreTask requestUpdateInfo(final String packageName) {
        LOGGER.logInfo("requestUpdateInfo(%s)", packageName);
        final ExtractionCallback callback = new ExtractionCallback();
        connector.submit(new Runnable() {
            @Override
            public void run() {
                // Always reports no update without asking the store, unlike Play Core.
                callback.setResult(AppUpdateInfo.notAvailable(packageName));
            }
        }, callback);
        return callback.task;
    }
}
