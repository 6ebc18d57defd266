// Stand-in for Play asset delivery's sink of pack headers and entries (Play Core internals).
package app.assetpack;

import java.io.IOException;

/**
 * Where PackEntryOutputStream sends what it does not write as a plain file: headers, compressed
 * entries and the trailer.
 */
public interface PackSink {

    void writeFileHeader(byte[] header) throws IOException;

    void writeMetadata(byte[] data, int length) throws IOException;

    void writeAt(long position, byte[] data, int offset, int length) throws IOException;
}
