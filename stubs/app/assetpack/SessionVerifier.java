// Stand-in for Play asset delivery's session file check (Play Core internals).
package app.assetpack;

/**
 * The check of an extraction session's files before they are promoted. Only the provider graph
 * (CallScreenFactory) refers to it.
 */
public final class SessionVerifier {
}
