// Stand-in for Play asset delivery's slice file locator (Play Core internals).
package app.assetpack;

/**
 * The part of the extractor loop that finds a pack's downloaded slice files. Only its slot in
 * PackExtractorLoop refers to it.
 */
public final class PackFileLocator {
}
