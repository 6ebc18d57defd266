// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException.
package app.helpers;

import java.io.IOException;

/**
 * Thrown by a ByteReader when the data ends before a value could be read (Glide's
 * DefaultImageHeaderParser.Reader.EndOfFileException).
 */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
