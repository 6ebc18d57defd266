/*
 * Names each thread it creates AssetPackBackgroundExecutor; INSTANCE is one stateless factory that
 * any executor can share.
 */
package app.assetpack;

import java.util.concurrent.ThreadFactory;

public final class AssetPackThreadFactory
    implements ThreadFactory {

    public AssetPackThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AssetPackBackgroundExecutor");
    }

    public static final AssetPackThreadFactory INSTANCE = new AssetPackThreadFactory();
}
