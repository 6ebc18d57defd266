package app.assetpack;

/**
 * The dispatcher of asset-pack state updates to the app's listeners. Only the provider graph
 * (CallScreenFactory) refers to it.
 */
public final class UpdateDispatcher {
}
