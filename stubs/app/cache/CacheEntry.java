// Stand-in for the pooled object of Glide's engine that CompatWrapper's FactoryPools factory
// creates from its key source and settings.
package app.cache;

import app.keys.KeySource;
import app.options.LoadSettings;

public final class CacheEntry {
    public final KeySource keySource;
    public final LoadSettings settings;

    public CacheEntry(KeySource keySource, LoadSettings settings) {
        this.keySource = keySource;
        this.settings = settings;
    }
}
