// Stand-in for the monitor of a library's generated dependency graph: watches the runner's work.
package timing;

import graph.Runner;

public final class Monitor {
    public final Runner runner;

    public Monitor(Runner runner) {
        this.runner = runner;
    }
}
