// Stand-in for Play asset delivery's AssetPackService client (Play Core internals).
package app.assetpack;

import android.content.Context;
import android.os.Bundle;

import app.compat.CompatWrapper;
import binding.ServiceConnector;
import executors.ExtractionCallback;

/**
 * Client of the Play Store's asset-pack service: each completion notice goes through
 * ServiceConnector and is answered with DOWNLOAD_NOT_FOUND, which RetryingCompletionCallback
 * retries until its count runs out.
 */
public final class ExtractionService {

    public static final CompatWrapper LOG = new CompatWrapper("AssetPackServiceImpl");
    public static final int DOWNLOAD_NOT_FOUND = -4;

    public final String packageName;
    public final ServiceConnector connectionManager;

    public ExtractionService(Context context) {
        this.packageName = context.getPackageName();
        this.connectionManager = new ServiceConnector(LOG);
    }

    /** Tells the store that a session's pack is extracted. */
    public final void notifyModuleCompleted(final int sessionId, final int retriesLeft, final String packName) {
        LOG.logInfo("notifyModuleCompleted(%s, sessionId=%d)", packName, sessionId);
        final ExtractionCallback callback = new ExtractionCallback();
        final RetryingCompletionCallback answer = new RetryingCompletionCallback(this, callback, sessionId, packName, retriesLeft);
        connectionManager.submit(new Runnable() {
            @Override
            public void run() {
                // Nothing reaches the Play Store here, unlike the real client, which answers from
                // the service.
                Bundle error = new Bundle();
                error.putInt("error_code", DOWNLOAD_NOT_FOUND);
                answer.onError2(error);
            }
        }, callback);
    }
}
