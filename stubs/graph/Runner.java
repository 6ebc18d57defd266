// Stand-in for the runner of a library's generated dependency graph: runs the graph's work on one
// background thread, with its store and configuration.
package graph;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import modules.ModuleConfig;

public final class Runner {
    public final Store store;
    public final ModuleConfig config;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Runner(Store store, ModuleConfig config) {
        this.store = store;
        this.config = config;
    }
}
