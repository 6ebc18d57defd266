// Stand-in for app measurement's posted log-event task, kept in this package: run on the service's
// worker thread, it hands the app id and bundle to the host's measurement service.
package androidx.appcompat.view.menu;

import android.os.Bundle;

import app.call.PositionChangeListener;
import measurement.MeasurementHost;

public final class MeasurementLogTask implements Runnable {
    public final PositionChangeListener listener;
    public final String appId;
    public final Bundle params;

    public MeasurementLogTask(PositionChangeListener listener, String appId, Bundle params) {
        this.listener = listener;
        this.appId = appId;
        this.params = params;
    }

    @Override
    public final void run() {
        ((MeasurementHost) listener.target).service.logEvent(appId, params);
    }
}
