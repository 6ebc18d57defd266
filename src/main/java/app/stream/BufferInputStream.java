/*
 * Adapts two kinds of byte source to java.io.InputStream. With kind 0 it reads directly from an
 * in-memory BufferSource. With any other kind it reads from a BufferedStream, which refills its
 * buffer from an upstream source in requests of 8192 bytes whenever the buffer is empty. Every
 * method switches on kind and casts target, so the source passed in must match the kind or a
 * ClassCastException is thrown.
 */
package app.stream;

import utils.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

public final class BufferInputStream extends InputStream {
    public final StreamSource target;
    public final int kind;

    public BufferInputStream(StreamSource streamSource, int kind) {
        this.kind = kind;
        this.target = streamSource;
    }

    @Override
    public final int available() throws IOException {
        switch (this.kind) {
            case 0:
                BufferSource source = (BufferSource) this.target;
                // size is a long, so it is clamped before the cast. For example, 3000000000
                // buffered bytes are reported as 2147483647 instead of wrapping to a negative int.
                return (int) Math.min(source.size, Integer.MAX_VALUE);
            default:
                BufferedStream bufferedStream = (BufferedStream) target;
                // The buffered variant rejects every operation once its stream is closed.
                // available only reports what is already buffered and does not pull from upstream.
                if (bufferedStream.closed) {
                    throw new IOException("closed");
                }
                BufferSource bufferSource = bufferedStream.buffer;
                return (int) Math.min(bufferSource.size, 2147483647L);
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                // Closing the in-memory variant does nothing, so it can still be read afterwards.
                break;
            default:
                ((BufferedStream) target).close();
                break;
        }
    }

    @Override
    public final int read() throws IOException {
        switch (this.kind) {
            case 0:
                BufferSource source = (BufferSource) this.target;
                // Masking with 0xFF returns an unsigned value in 0..255. For example, byte -1
                // becomes 255 and cannot be confused with the end-of-stream marker -1.
                return source.size > 0L ? source.readByte() & 0xFF : -1;
            default:
                BufferedStream bufferedStream = (BufferedStream) target;
                if (bufferedStream.closed) {
                    throw new IOException("closed");
                }
                BufferSource buffer = bufferedStream.buffer;
                // Upstream is only read when the buffer is empty. -1 is returned only when the
                // buffer is empty and upstream reports exhaustion.
                if (buffer.size != 0L || bufferedStream.source.read(buffer, 8192L) != -1L) {
                    return buffer.readByte() & 0xFF;
                }
                return -1;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return ((BufferSource) this.target) + ".inputStream()";
            default:
                return ((BufferedStream) this.target) + ".inputStream()";
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        switch (this.kind) {
            case 0:
                // The in-memory variant hands bounds handling to BufferSource.read.
                Intrinsics.checkParameterNotNull(b, "sink");
                return ((BufferSource) this.target).read(b, off, len);
            default:
                Intrinsics.checkParameterNotNull(b, "data");
                BufferedStream bufferedStream = (BufferedStream) target;
                if (bufferedStream.closed) {
                    throw new IOException("closed");
                }
                // Bounds are checked before any refill, so invalid arguments fail without
                // consuming data from upstream.
                Intrinsics.checkBounds(b.length, off, len);
                BufferSource buffer = bufferedStream.buffer;
                // Refills at most once per call, so the returned count can be less than len even
                // when more data remains upstream.
                if (buffer.size == 0 && bufferedStream.source.read(buffer, 8192L) == -1L) {
                    return -1;
                }
                return buffer.read(b, off, len);
        }
    }
}
