/*
 * On an error from the service, cleans up the connection for the wrapped callback, logs the error
 * code from the bundle, and asks the service to send the module-completed notification again with
 * one fewer retry left.
 */
package app.assetpack;

import android.os.Bundle;

import executors.ExtractionCallback;

public final class RetryingCompletionCallback extends ServiceCallback {
    public final ExtractionService extractor;
    public final int sessionId;
    public final String packName;
    public final int retriesLeft;

    public RetryingCompletionCallback(final ExtractionService extractor, final ExtractionCallback inner, final int sessionId, final String packName, final int retriesLeft) {
        super(extractor, inner);
        this.extractor = extractor;
        this.sessionId = sessionId;
        this.packName = packName;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void onError2(final Bundle extras) {
        extractor.connectionManager.cleanupAndCompleteTransfer(callback);

        ExtractionService.LOG.logError("onError(%d), retrying notifyModuleCompleted...", extras.getInt("error_code"));

        // With retriesLeft 2, the retry passes 1, the next retry passes 0, and the chain then
        // stops, so at most two more attempts are made.
        if (retriesLeft > 0) {
            extractor.notifyModuleCompleted(sessionId, retriesLeft - 1, packName);
        }
    }
}
