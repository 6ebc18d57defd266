// Stand-in for Play asset delivery's extraction error publisher (Play Core internals).
package app.assetpack;

/**
 * The part of the extractor loop that reports extraction errors to listeners. Only its slot in
 * PackExtractorLoop refers to it.
 */
public final class ErrorPublisher {
}
