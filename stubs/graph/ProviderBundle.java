// Stand-in for the entry object of a library's generated dependency graph: the graph's providers
// with its store, runner and monitor.
package graph;

import inject.ObjectSource;
import timing.Monitor;

public final class ProviderBundle {
    public final ObjectSource graph;
    public final ObjectSource config;
    public final ObjectSource configProvider;
    public final ObjectSource storeInputs;
    public final Store store;
    public final Runner runner;
    public final Monitor monitor;

    public ProviderBundle(ObjectSource graph, ObjectSource config, ObjectSource configProvider, ObjectSource storeInputs,
                          Store store, Runner runner, Monitor monitor) {
        this.graph = graph;
        this.config = config;
        this.configProvider = configProvider;
        this.storeInputs = storeInputs;
        this.store = store;
        this.runner = runner;
        this.monitor = monitor;
    }
}
