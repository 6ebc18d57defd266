// Stand-in for Firebase's ComponentRegistrar: a library's list of components.
package com.google.firebase.components;

import java.util.List;

import app.components.ComponentSpec;

public interface ComponentRegistrar {
    List<ComponentSpec> getComponents();
}
