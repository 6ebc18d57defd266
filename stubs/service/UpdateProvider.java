// Stand-in for Play Core's provider of the AppUpdateManager in its component: builds the manager
// for the module's context on first use and keeps it.
package service;

import app.assetpack.ContextModule;
import appupdate.AppUpdateManager;

public final class UpdateProvider {
    public final ContextModule module;
    public AppUpdateManager instance;

    public UpdateProvider(ContextModule module) {
        this.module = module;
    }

    public final synchronized AppUpdateManager get() {
        if (instance == null) {
            instance = new AppUpdateManager(module.getContext());
        }
        return instance;
    }
}
