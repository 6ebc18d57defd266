// Stand-in for Play asset delivery's extraction-finished notifier (Play Core internals).
package app.assetpack;

/**
 * The part of the extractor loop that tells the Play Store about finished extractions. Only its
 * slot in PackExtractorLoop refers to it.
 */
public final class PackNotifier {
}
