/*
 * Provides one shared, stateless ComponentFactory whose create method passes the component
 * container straight to a static builder on AnalyticsConnectorRegistrar and returns the object it
 * builds.
 */
package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AnalyticsComponentFactory implements ComponentFactory {
    public static final AnalyticsComponentFactory INSTANCE;
    static {
        INSTANCE = new AnalyticsComponentFactory();
    }

    @Override
    public final Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
