// Stand-in for Play Core's completeUpdate request: asks the store to install a downloaded update
// and restart the app. The stand-in store never has a downloaded update, so the request fails
// with ERROR_DOWNLOAD_NOT_PRESENT (-7).
package support;

import com.bumptech.glide.PlayRequestException;

import executors.ExtractionCallback;

public final class CompleteUpdateTask implements Runnable {
    public static final int ERROR_DOWNLOAD_NOT_PRESENT = -7;

    public final UpdateService service;
    /** Fails if the connection to the store breaks before the request ran. */
    public final ExtractionCallback connectionCallback;
    public final ExtractionCallback completion;
    public final String packageName;

    public CompleteUpdateTask(UpdateService service, ExtractionCallback connectionCallback, ExtractionCallback completion, String packageName) {
        this.service = service;
        this.connectionCallback = connectionCallback;
        this.completion = completion;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        // Fails without reaching the store, unlike Play Core, which sends the request.
        UpdateService.LOGGER.logError("onError(%d)", ERROR_DOWNLOAD_NOT_PRESENT);
        completion.trySetException(new PlayRequestException(ERROR_DOWNLOAD_NOT_PRESENT, 1));
    }
}
