// Stand-in for Play asset delivery's download state tracker (Play Core internals).
package app.assetpack;

/**
 * The tracker of asset-pack download states. The session store and the provider graph hold it;
 * nothing calls it.
 */
public final class PackStatusTracker {
}
