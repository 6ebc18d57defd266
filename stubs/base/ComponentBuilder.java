// Stand-in for the builder of Play Core's app-update component: takes the context module and
// builds the component.
package base;

import app.assetpack.ContextModule;
import component.ComponentRegistry;

public final class ComponentBuilder {
    public ContextModule module;

    public final ComponentRegistry build() {
        if (module == null) {
            throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
        }
        return new ComponentRegistry(module);
    }
}
