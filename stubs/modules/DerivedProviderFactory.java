// Stand-in for a generated graph factory: provides the graph's store, made from its configuration.
package modules;

import graph.Store;
import inject.ObjectSource;

public final class DerivedProviderFactory implements ObjectSource {
    public final ObjectSource configSource;
    public final int kind;

    public DerivedProviderFactory(ObjectSource configSource, int kind) {
        this.configSource = configSource;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new Store(((ModuleConfig) configSource.get()).context);
    }
}
