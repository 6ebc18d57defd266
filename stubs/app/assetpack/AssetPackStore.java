// Stand-in for Play asset delivery's asset-pack state store (Play Core internals).
package app.assetpack;

/**
 * The asset-pack state store that DialogUtils' instance factory (type 18) makes for the provider
 * graph; nothing reads it.
 */
public final class AssetPackStore {
}
