// Stand-in for Play asset delivery's extracted-pack file access (Play Core internals).
package app.assetpack;

/**
 * Access to the files of extracted packs: the pack directories, and the pack service, resolved
 * only when first needed.
 */
public final class PackFileManager {

    public final PackDirectories directories;
    public final inject.Provider serviceProvider;

    public PackFileManager(PackDirectories directories, inject.Provider serviceProvider) {
        this.directories = directories;
        this.serviceProvider = serviceProvider;
    }
}
