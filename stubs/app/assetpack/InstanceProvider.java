// Stand-in for Dagger's InstanceFactory, as Play asset delivery's dependency graph uses it.
package app.assetpack;

/**
 * Provider of a value that exists before the graph is built (Dagger's InstanceFactory): get()
 * always returns that value.
 */
public final class InstanceProvider implements inject.Provider {

    public final Object instance;

    public InstanceProvider(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }
}
