/*
 * Keeps extraction sessions in a map keyed by session id and guards work on them with one
 * reentrant lock. runLocked holds that lock for the length of an operation and releases it in
 * finally, even when the operation throws.
 */
package app.assetpack;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class SessionStoreView {

    public SessionStoreView(PackDirectories directories, inject.Provider provider, PackStatusTracker statusTracker) {
        sessions = new HashMap<>();
        lock = new ReentrantLock();
        this.directories = directories;
        this.provider = provider;
        this.statusTracker = statusTracker;
    }

    /**
     * Valid only on a thread that currently holds the lock; otherwise ReentrantLock.unlock throws
     * IllegalMonitorStateException.
     */
    public final void releaseLock() {
        lock.unlock();
    }

    /**
     * getSession takes no lock itself. An unknown id such as 7 raises AssetPackException carrying
     * that id and the message Could not find session 7 while trying to get it.
     */
    public final ExtractionSession getSession(int sessionId) {
        Integer key = sessionId;
        ExtractionSession session = (ExtractionSession) sessions.get(key);
        if (session == null) {
            throw new AssetPackException(String.format("Could not find session %d while trying to get it", key), sessionId);
        }
        return session;
    }

    public final Object runLocked(SessionOperation operation) {
        ReentrantLock lock = this.lock;
        try {
            lock.lock();
            return operation.execute();
        } finally {
            lock.unlock();
        }
    }

    public static final app.compat.CompatWrapper wrapper = new app.compat.CompatWrapper("ExtractorSessionStoreView");
    public final inject.Provider provider;
    public final HashMap sessions;
    public final ReentrantLock lock;
    public final PackDirectories directories;
    public final PackStatusTracker statusTracker;
}
