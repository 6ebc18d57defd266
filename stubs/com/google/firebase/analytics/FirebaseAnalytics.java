// Stand-in for Firebase Analytics (it needs a google-services config and Google Play services,
// neither of which is here): one instance per process whose measurement client keeps the
// events that the app logs, so that they can be read back.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.MeasurementClient;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    /** The measurement client that logged events are posted to. */
    public final MeasurementClient client;

    private FirebaseAnalytics(MeasurementClient client) {
        this.client = client;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(new MeasurementClient(context.getApplicationContext() != null ? context.getApplicationContext() : context));
                }
            }
        }
        return instance;
    }
}
