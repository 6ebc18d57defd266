// Stand-in for Play asset delivery's extracted-file mover (Play Core internals).
package app.assetpack;

/**
 * The part of the extractor loop that moves extracted files into the pack's version directory. Only
 * its slot in PackExtractorLoop refers to it.
 */
public final class PackMover {
}
