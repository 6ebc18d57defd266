/*
 * Builds a new asset-pack object on each get. Mode 0 makes PackDirectories from a ContextModule's
 * context and storage options. Any other mode makes a PackFileManager from the directories plus a
 * lazy provider over the secondary source.
 */
package app.assetpack;

import android.content.Context;

public final class ServiceProviderFactory
    implements inject.ObjectSource {

    public final int mode;
    public final inject.ObjectSource primary;
    public final inject.ObjectSource secondary;

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                {
                    // In mode 0 primary must be a ContextModule; in other modes secondary is
                    // wrapped in a LazyProvider instead of being queried here.
                    Context context = ((ContextModule) primary).getContext();
                    Object storage = secondary.get();
                    return new PackDirectories(context, (StorageOptions) storage);
                }
            default:
                {
                    Object directories = primary.get();
                    inject.Provider provider = inject.LazyProvider.of(secondary);
                    return new PackFileManager((PackDirectories) directories, provider);
                }
        }
    }

    public ServiceProviderFactory(inject.ObjectSource primary, inject.ObjectSource secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }
}
