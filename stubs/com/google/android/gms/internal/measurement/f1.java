// Stand-in for the Google Play services measurement client behind FirebaseAnalytics (R8 name f1):
// b() runs the task it is given (the real client queues it for its worker thread and the
// measurement service); a logged event is kept in `events`, oldest first.
package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class f1 {
    public final Context context;
    /** Every event logged through this client, oldest first. */
    public final List<a1_2> events = Collections.synchronizedList(new ArrayList<a1_2>());

    public f1(Context context) {
        this.context = context;
    }

    /** Runs a posted measurement task. */
    public final void b(Runnable task) {
        task.run();
    }

    /** Keeps one event; called by a1_2 when it runs. */
    public final void logEvent(a1_2 event) {
        events.add(event);
    }
}
