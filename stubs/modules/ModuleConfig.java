// Stand-in for the configuration module of a library's generated dependency graph (the value that
// ClickCallback.createGraph starts from): the application context the graph's parts are made for.
package modules;

import android.content.Context;

public final class ModuleConfig {
    public final Context context;

    public ModuleConfig(Context context) {
        this.context = context;
    }
}
