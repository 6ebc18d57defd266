// Stand-in for the Google Play services measurement client behind FirebaseAnalytics: post runs
// the task it is given (the real client queues it for its worker thread and the measurement
// service); a logged event is kept in `events`, oldest first.
package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MeasurementClient {
    public final Context context;
    /** Every event logged through this client, oldest first. */
    public final List<LogEventTask> events = Collections.synchronizedList(new ArrayList<LogEventTask>());

    public MeasurementClient(Context context) {
        this.context = context;
    }

    /** Runs a posted measurement task. */
    public final void post(Runnable task) {
        task.run();
    }

    /** Keeps one event; called by LogEventTask when it runs. */
    public final void logEvent(LogEventTask event) {
        events.add(event);
    }
}
