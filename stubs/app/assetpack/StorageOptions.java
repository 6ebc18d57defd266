// Stand-in for Play asset delivery's storage choice (Play Core internals).
package app.assetpack;

/**
 * Where asset packs are kept: the app's internal files directory, or its external one.
 */
public final class StorageOptions {

    public final boolean external;

    public StorageOptions(boolean external) {
        this.external = external;
    }
}
