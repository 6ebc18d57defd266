// Stand-in for Play asset delivery's pack extractor (Play Core internals).
package app.assetpack;

/**
 * The asset-pack extractor that PackService runs. Only the provider graph (CallScreenFactory)
 * refers to it.
 */
public final class PackExtractor {
}
