// Stand-in for Okio's RealBufferedSource.
package app.stream;

import java.io.IOException;

/**
 * A source read through a buffer (Okio's RealBufferedSource): bytes come from buffer, which is
 * refilled from source when it runs empty.
 */
public final class BufferedStream implements StreamSource {
    public final BufferSource buffer = new BufferSource();
    public final StreamSource source;
    public boolean closed;

    public BufferedStream(StreamSource source) {
        this.source = source;
    }

    @Override
    public final long read(BufferSource sink, long byteCount) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.buffer.size == 0 && this.source.read(this.buffer, 8192L) == -1L) {
            return -1L;
        }
        return this.buffer.read(sink, Math.min(byteCount, this.buffer.size));
    }

    /**
     * Marks the stream closed and drops the buffered bytes; a second close does nothing.
     */
    public final void close() {
        if (this.closed) {
            return;
        }
        // Okio's RealBufferedSource also closes the underlying source, but this stub leaves it
        // open.
        this.closed = true;
        this.buffer.clear();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.source + ")";
    }
}
