/*
 * Gives each created thread the name UpdateListenerExecutor; INSTANCE is one stateless factory
 * that any executor can reuse.
 */
package app.assetpack;

import java.util.concurrent.ThreadFactory;

public final class UpdateListenerThreadFactory
    implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UpdateListenerExecutor");
    }

    public UpdateListenerThreadFactory() {
    }

    public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();
}
