/*
 * Serves the bytes of a ByteBuffer to the Android media framework as a random-access data source,
 * reporting the buffer's limit as its size and copying from the requested position on each read.
 */
package app.helpers;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override // android.media.MediaDataSource, java.io.Closeable, java.lang.AutoCloseable
    public void close() {
    }

    @Override // android.media.MediaDataSource
    public long getSize() {
        return this.buffer.limit();
    }

    @Override // android.media.MediaDataSource
    public int readAt(long position, byte[] destination, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        // A position at or past the limit reports end of data with -1.
        if (position >= byteBuffer.limit()) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) position);
        // For example, with limit 100, position 90 and size 32, only 10 bytes remain, so 10 are
        // copied and 10 returned.
        int min = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(destination, offset, min);
        return min;
    }
}
