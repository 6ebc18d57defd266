// Stand-in for Firebase's Component: a named factory with the types it provides, the types it
// needs, when it is made and the events it publishes.
package app.components;

import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class ComponentSpec {
    public static final int EAGER_IN_DEFAULT_APP = 2;
    public static final int VALUE = 0;

    public final String name;
    public final Set<Class<?>> interfaces;
    public final Set<Class<?>> dependencies;
    public final int instantiation;
    public final int type;
    public final ComponentFactory factory;
    public final Set<Class<?>> events;

    public ComponentSpec(String name, Set<Class<?>> interfaces, Set<Class<?>> dependencies, int instantiation, int type, ComponentFactory factory, Set<Class<?>> events) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.events = events;
    }
}
