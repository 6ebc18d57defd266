// Stand-in for Lottie's network-cache provider holder (Lottie is not served): AdInitializer's copy
// of Lottie's NetworkCache reads its context to find the cache directory.
package m0;

public final class NetworkCacheProvider {
    public final Object context;

    public NetworkCacheProvider(Object context) {
        this.context = context;
    }
}
