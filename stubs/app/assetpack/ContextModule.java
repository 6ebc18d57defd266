// Stand-in for Play Core's context module, which hands the application context to its dependency
// graphs.
package app.assetpack;

import android.content.Context;

/**
 * The module that hands the application context to Play Core's dependency graphs (asset packs and
 * app updates). The kind is the module's slot in the merged factory class; every caller passes 0.
 */
public final class ContextModule implements inject.ObjectSource {

    public final Context context;
    public final int kind;

    public ContextModule(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public final Object get() {
        return context;
    }
}
