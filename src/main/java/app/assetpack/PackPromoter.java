/*
 * Promotes a pack by renaming its files from the source version directory to the target version
 * directory. It then queues a runnable on an executor, records the new version in the session
 * store under lock, resets the pack's stored value, and reports the promotion. If the source
 * directory is missing or the rename fails, it throws an AssetPackException carrying the request's
 * code, and none of the later steps run.
 */
package app.assetpack;

import com.google.android.gms.internal.measurement.PackVersionUpdate;

import java.io.File;
import java.util.concurrent.Executor;

import inject.LazyProvider;
import inject.Provider;

public final class PackPromoter {
    public final PackDirectories packDirectories;
    public final Provider statusReporterProvider;
    public final SessionStoreView taskQueue;
    public final Provider executorProvider;
    public final PackStateStore packStateStore;

    public PackPromoter(PackDirectories packDirectories, Provider statusReporterProvider, SessionStoreView taskQueue, Provider executorProvider, PackStateStore packStateStore) {
        this.packDirectories = packDirectories;
        this.statusReporterProvider = statusReporterProvider;
        this.taskQueue = taskQueue;
        this.executorProvider = executorProvider;
        this.packStateStore = packStateStore;
    }

    /**
     * The request's message field serves as the pack name in every lookup and message below. The
     * same timestamp is used to locate both the source and the target directory.
     */
    public final void promotePack(final PackMoveRequest error) {
        final long timestamp = error.timestamp;
        final File sourceDir = packDirectories.getPackVersionDir(error.message, error.packVersion, timestamp);
        if (!sourceDir.exists()) {
            throw new AssetPackException(String.format("Cannot find pack files to promote for pack %s at %s", error.message, sourceDir.getAbsolutePath()), error.code);
        }

        final File targetDir = packDirectories.getPackVersionDir(error.message, error.targetVersion, timestamp);
        // Creates the target path, including any parents, before the rename.
        targetDir.mkdirs();
        if (!sourceDir.renameTo(targetDir)) {
            throw new AssetPackException(String.format("Cannot promote pack %s from %s to %s", error.message, sourceDir.getAbsolutePath(), targetDir.getAbsolutePath()), error.code);
        }
        ((Executor) ((LazyProvider) executorProvider).get()).execute(new app.call.CallActionRunnable(this, 29, error));

        // The new version is recorded only after the files have been moved, so the store never
        // points at a directory that does not exist.
        final PackVersionUpdate task = new PackVersionUpdate(taskQueue, error.message, error.targetVersion, timestamp);
        taskQueue.runLocked(task);

        // Sets this pack's stored value back to 0.0 after the move.
        this.packStateStore.resetPack(error.message);
        (((PackStatusReporter) ((LazyProvider) this.statusReporterProvider).get())).reportPromoted(error.code, error.message);
    }
}
