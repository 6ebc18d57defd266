// Stand-in for the host of the app measurement service: the service and the handler of its worker
// thread, where logged events are handed over.
package measurement;

import android.os.Handler;

public final class MeasurementHost {
    public final MeasurementService service;
    public final Handler scheduler;

    public MeasurementHost(MeasurementService service, Handler scheduler) {
        this.service = service;
        this.scheduler = scheduler;
    }

    public final Handler getScheduler() {
        return scheduler;
    }
}
