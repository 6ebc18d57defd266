package app.assetpack;

/**
 * The check of an extraction session's files before they are promoted. Only the provider graph
 * (CallScreenFactory) refers to it.
 */
public final class SessionVerifier {
}
