// Stand-in for Okio's Buffer.
package app.stream;

import java.util.Arrays;

/**
 * An in-memory queue of bytes (Okio's Buffer): written at the end, read from the front; size is
 * the number of unread bytes.
 */
public final class BufferSource implements StreamSource {
    public long size;
    private byte[] data = new byte[8192];
    private int head;

    /**
     * Appends count bytes of source, from offset on.
     */
    public final void write(byte[] source, int offset, int count) {
        int tail = this.head + (int) this.size;
        if (tail + count > this.data.length) {
            // Unread bytes move to the front, and the array grows when that is not enough room.
            byte[] grown = this.data.length < (int) this.size + count
                    ? new byte[Math.max(this.data.length * 2, (int) this.size + count)] : this.data;
            System.arraycopy(this.data, this.head, grown, 0, (int) this.size);
            this.data = grown;
            this.head = 0;
            tail = (int) this.size;
        }
        System.arraycopy(source, offset, this.data, tail, count);
        this.size += count;
    }

    /**
     * Removes and returns the first byte; throws when the buffer is empty.
     */
    public final byte readByte() {
        if (this.size == 0) {
            throw new IllegalStateException("size == 0");
        }
        byte value = this.data[this.head++];
        this.size--;
        return value;
    }

    /**
     * Moves up to byteCount bytes into sink, from offset on; returns the count, or -1 when the
     * buffer is empty.
     */
    public final int read(byte[] sink, int offset, int byteCount) {
        if (offset < 0 || byteCount < 0 || offset + byteCount > sink.length) {
            throw new ArrayIndexOutOfBoundsException("size=" + sink.length + " offset=" + offset + " byteCount=" + byteCount);
        }
        if (this.size == 0) {
            return -1;
        }
        int count = (int) Math.min(byteCount, this.size);
        System.arraycopy(this.data, this.head, sink, offset, count);
        this.head += count;
        this.size -= count;
        return count;
    }

    @Override
    public final long read(BufferSource sink, long byteCount) {
        if (this.size == 0) {
            return -1L;
        }
        // Okio rejects a negative byteCount with IllegalArgumentException, but this stub does not
        // check it.
        int count = (int) Math.min(byteCount, this.size);
        sink.write(this.data, this.head, count);
        this.head += count;
        this.size -= count;
        return count;
    }

    /**
     * Drops every unread byte.
     */
    public final void clear() {
        this.head = 0;
        this.size = 0;
    }

    @Override
    public final String toString() {
        // Okio's Buffer prints its bytes as text or hex, but this stub prints at most 64 of them
        // as decimal numbers.
        return "[size=" + this.size + " data=" + Arrays.toString(Arrays.copyOfRange(this.data, this.head, this.head + (int) Math.min(this.size, 64))) + "]";
    }
}
