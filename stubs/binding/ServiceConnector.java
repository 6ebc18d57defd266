// Stand-in for Play Core's connection to a Play Store service (the update, review or asset-pack
// service that the real library binds to). No Play Store is reachable here, so the stand-in is
// the store's side too: each submitted request runs at once on the caller's thread and completes
// its task with the store's answer.
package binding;

import java.util.HashSet;

import app.compat.CompatWrapper;
import executors.ExtractionCallback;

public final class ServiceConnector {
    public final CompatWrapper logger;
    /** Requests whose answer has not been handed over yet. */
    public final HashSet<ExtractionCallback> pending = new HashSet<>();

    public ServiceConnector(CompatWrapper logger) {
        this.logger = logger;
    }

    /**
     * Runs a request against the stand-in store. A request that throws fails its task, so the
     * caller's listeners always hear back.
     */
    public final void submit(Runnable request, ExtractionCallback completion) {
        synchronized (pending) {
            pending.add(completion);
        }
        try {
            request.run();
        } catch (RuntimeException e) {
            logger.logErrorWithCause(e, "Request failed");
            completion.trySetException(e);
        } finally {
            cleanupAndCompleteTransfer(completion);
        }
    }

    /** Forgets a request once its answer has been handed over. */
    public final void cleanupAndCompleteTransfer(ExtractionCallback completion) {
        synchronized (pending) {
            pending.remove(completion);
        }
    }
}
