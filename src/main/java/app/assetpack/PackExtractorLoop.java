/*
 * Holds the collaborators used to extract and promote packs, plus a running flag. On a failure, it
 * runs two session-store tasks for the failed session under the store's lock. If that error
 * handling itself throws an AssetPackException, the exception is not propagated; the original
 * error's message is logged instead.
 */
package app.assetpack;

import java.util.concurrent.atomic.AtomicBoolean;

import app.compat.CompatWrapper;
import inject.Provider;

public final class PackExtractorLoop {

    /**
     * Log tag shared by every instance of the loop.
     */
    public static final CompatWrapper LOG = new CompatWrapper("ExtractorLooper");

    public final SessionStoreView taskQueue;
    public final Provider storageProvider;
    public final PackStateStore packStateStore;
    public final PackDecoder zipExtractor;
    public final PackMover packMover;
    public final PackNotifier notifier;
    public final PackFileLocator fileLocator;
    public final PackPromoter promoter;
    public final ErrorPublisher errorPublisher;

    public PackExtractorLoop(SessionStoreView taskQueue, Provider storageProvider,
                      PackStateStore packStateStore, PackDecoder zipExtractor, PackMover packMover, PackNotifier notifier,
                      PackFileLocator fileLocator, PackPromoter promoter, ErrorPublisher errorPublisher) {
        this.taskQueue = taskQueue;
        this.storageProvider = storageProvider;
        this.packStateStore = packStateStore;
        this.zipExtractor = zipExtractor;
        this.packMover = packMover;
        this.notifier = notifier;
        this.fileLocator = fileLocator;
        this.promoter = promoter;
        this.errorPublisher = errorPublisher;
        this.running = new AtomicBoolean(false);
    }

    /**
     * Set to false in the constructor; the shown code never changes it.
     */
    public final AtomicBoolean running;

    public final void handleError(final int sessionId, final Exception error) {
        try {
            // The two tasks run in this order, and the second does not run if the first throws.
            taskQueue.runLocked(new SessionStoreTask(taskQueue, sessionId, 0));
            taskQueue.runLocked(new SessionStoreTask(taskQueue, sessionId));
        } catch (final AssetPackException exception) {
            // Logs the original error's message, not the message of the exception caught here.
            LOG.logError("Error during error handling: %s", error.getMessage());
        }
    }

}
