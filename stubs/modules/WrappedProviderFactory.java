// Stand-in for a generated graph factory: provides the monitor of the graph's runner.
package modules;

import graph.Runner;
import inject.ObjectSource;
import timing.Monitor;

public final class WrappedProviderFactory implements ObjectSource {
    public final ObjectSource runnerSource;
    public final int kind;

    public WrappedProviderFactory(ObjectSource runnerSource, int kind) {
        this.runnerSource = runnerSource;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new Monitor((Runner) runnerSource.get());
    }
}
