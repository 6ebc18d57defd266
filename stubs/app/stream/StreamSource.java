// Stand-in for Okio's Source.
package app.stream;

import java.io.IOException;

/**
 * A supplier of bytes (Okio's Source): read moves up to byteCount bytes into sink and returns how
 * many it moved, or -1 at the end of the data.
 */
public interface StreamSource {
    long read(BufferSource sink, long byteCount) throws IOException;
}
