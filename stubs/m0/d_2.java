// Stand-in for Lottie's network-cache provider holder (Lottie is not served): AdInitializer's copy
// of Lottie's NetworkCache reads its context from field o to find the cache directory.
package m0;

public final class d_2 {
    public final Object o;

    public d_2(Object context) {
        this.o = context;
    }
}
