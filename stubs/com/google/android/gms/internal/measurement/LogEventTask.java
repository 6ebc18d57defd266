// Stand-in for the measurement client's log-event task: posted to the client with post, it hands
// the event to the client when it runs. The parameters are copied when the task is made, as the
// real client does, so later changes to the caller's Bundle are not logged.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public final MeasurementClient client;
    /** The event's origin; null for events that the app logs. */
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromInterceptor;
    public final long timestamp;

    public LogEventTask(MeasurementClient client, String origin, String name, Bundle params, boolean fromInterceptor) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params == null ? new Bundle() : new Bundle(params);
        this.fromInterceptor = fromInterceptor;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public final void run() {
        client.logEvent(this);
    }
}
