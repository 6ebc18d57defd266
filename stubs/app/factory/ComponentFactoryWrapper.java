// Stand-in for Firebase's traced component factory (kind 1 of the merged factory lambdas): builds
// the component through its own factory inside a trace section named after the component.
package app.factory;

import android.os.Trace;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.components.ComponentSpec;

public final class ComponentFactoryWrapper implements ComponentFactory {
    public final int kind;
    public final ComponentSpec component;
    public final String name;

    public ComponentFactoryWrapper(int kind, ComponentSpec component, String name) {
        this.kind = kind;
        this.component = component;
        this.name = name;
    }

    @Override
    public final Object create(ComponentContainer container) {
        Trace.beginSection(name);
        try {
            return component.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }
}
