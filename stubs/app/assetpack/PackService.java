// Stand-in for Play asset delivery's asset-pack service of its dependency graph (Play Core
// internals).
package app.assetpack;

/**
 * The asset-pack service of the provider graph: the pack directories, the extractor and two
 * collaborators resolved only when first needed.
 */
public final class PackService {

    /** The lock that all PackService instances share for work on the pack directories. */
    public static final Object shared = new Object();

    public final PackDirectories directories;
    public final inject.Provider firstProvider;
    public final PackExtractor extractor;
    public final inject.Provider secondProvider;

    public PackService(PackDirectories directories, inject.Provider firstProvider, PackExtractor extractor, inject.Provider secondProvider) {
        this.directories = directories;
        this.firstProvider = firstProvider;
        this.extractor = extractor;
        this.secondProvider = secondProvider;
    }
}
