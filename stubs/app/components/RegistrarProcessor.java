// Stand-in for Firebase's ComponentRegistrarProcessor: turns a registrar into the components to
// register.
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List registerComponents(ComponentRegistrar componentRegistrar);
}
