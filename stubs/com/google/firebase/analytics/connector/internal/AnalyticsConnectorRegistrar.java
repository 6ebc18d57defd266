// Stand-in for Firebase's AnalyticsConnectorRegistrar: registers the analytics connector
// component, whose instance is the stand-in measurement client of the container's Context.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsComponentFactory;
import app.components.ComponentSpec;

public final class AnalyticsConnectorRegistrar implements ComponentRegistrar {
    public static final String LIBRARY_NAME = "fire-analytics-connector";

    /** The connector component's factory body: the measurement client of the given Context. */
    public static MeasurementClient _lambda$getComponents$0(ComponentContainer container) {
        return FirebaseAnalytics.getInstance(container.get(Context.class)).client;
    }

    @Override
    public final List<ComponentSpec> getComponents() {
        return Collections.singletonList(new ComponentSpec(LIBRARY_NAME,
                Collections.<Class<?>>singleton(MeasurementClient.class),
                Collections.<Class<?>>singleton(Context.class),
                ComponentSpec.EAGER_IN_DEFAULT_APP, ComponentSpec.VALUE,
                AnalyticsComponentFactory.INSTANCE, Collections.<Class<?>>emptySet()));
    }
}
