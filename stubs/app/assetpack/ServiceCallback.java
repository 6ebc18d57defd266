// Stand-in for Play asset delivery's answer callback of the AssetPackService (Play Core internals).
package app.assetpack;

import android.os.Bundle;

import executors.ExtractionCallback;

/**
 * The answer channel of one call to the Play Store's asset-pack service: an error answer forgets
 * the call and fails its task with the answer's error code.
 */
public class ServiceCallback {

    public final ExtractionService service;
    public final ExtractionCallback callback;

    public ServiceCallback(ExtractionService service, ExtractionCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void onError2(Bundle extras) {
        service.connectionManager.cleanupAndCompleteTransfer(callback);
        int errorCode = extras.getInt("error_code");
        ExtractionService.LOG.logError("onError(%d)", errorCode);
        callback.trySetException(new AssetPackException("Asset pack error", errorCode));
    }
}
