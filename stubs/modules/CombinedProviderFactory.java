// Stand-in for a generated graph factory: provides the graph's runner, made from the store inputs,
// the store and the configuration.
package modules;

import graph.Runner;
import graph.Store;
import inject.ObjectSource;

public final class CombinedProviderFactory implements ObjectSource {
    public final ObjectSource pairSource;
    public final ObjectSource storeSource;
    public final ObjectSource configSource;
    public final int kind;

    public CombinedProviderFactory(ObjectSource pairSource, ObjectSource storeSource, ObjectSource configSource, int kind) {
        this.pairSource = pairSource;
        this.storeSource = storeSource;
        this.configSource = configSource;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new Runner((Store) storeSource.get(), (ModuleConfig) configSource.get());
    }
}
