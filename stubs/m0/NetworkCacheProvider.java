// Stand-in for a holder of Lottie's network-cache provider, which Lottie keeps internal:
// AdInitializer's copy of Lottie's NetworkCache reads its context to find the cache directory.
package m0;

public final class NetworkCacheProvider {
    public final Object context;

    public NetworkCacheProvider(Object context) {
        this.context = context;
    }
}
