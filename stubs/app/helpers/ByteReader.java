// Stand-in for Glide's DefaultImageHeaderParser.Reader.
package app.helpers;

import java.io.IOException;

/**
 * Reads image-header bytes for the header parser (Glide's DefaultImageHeaderParser.Reader):
 * unsigned 16-bit values, single bytes, runs of bytes and skips.
 */
public interface ByteReader {
    /** Two bytes as an unsigned big-endian value. */
    int readUnsignedShort() throws IOException;

    /** One byte, 0..255. */
    short readShort() throws IOException;

    /** Up to length bytes into buffer; returns how many were read. */
    int readFully(int length, byte[] buffer) throws IOException;

    /** Skips up to count bytes; returns how many were skipped. */
    long skipBytes(long count) throws IOException;
}
