// Stand-in for a generated graph factory: provides the graph's configuration module.
package modules;

import inject.ObjectSource;

public final class ConfigProviderFactory implements ObjectSource {
    public final ObjectSource configSource;
    public final int kind;

    public ConfigProviderFactory(ObjectSource configSource, int kind) {
        this.configSource = configSource;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return (ModuleConfig) configSource.get();
    }
}
