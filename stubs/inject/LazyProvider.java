// Stand-in for Dagger's DoubleCheck as Play Core's graphs use it: resolves its source on first use
// and then returns that value every time. of() wraps a source for one lazy use (Dagger's lazy()),
// cached() for a graph slot (Dagger's provider()); both keep the first value.
package inject;

public final class LazyProvider implements Provider {
    private static final Object UNSET = new Object();

    public ObjectSource source;
    public volatile Object value = UNSET;

    public LazyProvider(ObjectSource source) {
        this.source = source;
    }

    /**
     * A null source is kept here; Dagger's DoubleCheck throws on it.
     */
    public static Provider of(ObjectSource source) {
        if (source instanceof LazyProvider) {
            return (LazyProvider) source;
        }
        return new LazyProvider(source);
    }

    public static Provider cached(ObjectSource source) {
        return of(source);
    }

    @Override
    public final Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = source.get();
                    value = result;
                    // The source is not needed once its value is kept.
                    source = null;
                }
            }
        }
        return result;
    }
}
