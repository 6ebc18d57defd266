// Stand-in for a generated graph factory: provides the application context paired with the
// configuration, the inputs of the graph's store.
package modules;

import android.util.Pair;

import inject.ObjectSource;

public final class PairProviderFactory implements ObjectSource {
    public final ObjectSource instanceSource;
    public final ObjectSource configSource;
    public final int kind;

    public PairProviderFactory(ObjectSource instanceSource, ObjectSource configSource, int kind) {
        this.instanceSource = instanceSource;
        this.configSource = configSource;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        ModuleConfig config = (ModuleConfig) configSource.get();
        return Pair.create(((ModuleConfig) instanceSource.get()).context, config);
    }
}
