// Stand-in for Play asset delivery's state update dispatcher (Play Core internals).
package app.assetpack;

/**
 * The dispatcher of asset-pack state updates to the app's listeners. Only the provider graph
 * (CallScreenFactory) refers to it.
 */
public final class UpdateDispatcher {
}
