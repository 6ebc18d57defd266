// Stand-in for Play asset delivery's pack slice decoder (Play Core internals).
package app.assetpack;

/**
 * The slice decoder of the extractor loop, which reads the zip slices of a downloaded pack. Only its
 * slot in PackExtractorLoop refers to it.
 */
public final class PackDecoder {
}
