// Stand-in for Play Core's app-update component (its generated dependency graph): holds the
// provider of the AppUpdateManager.
package component;

import app.assetpack.ContextModule;
import service.UpdateProvider;

public final class ComponentRegistry {
    public final UpdateProvider component;

    public ComponentRegistry(ContextModule module) {
        this.component = new UpdateProvider(module);
    }
}
