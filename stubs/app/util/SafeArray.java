// Stand-in for Glide's ByteBufferUtil.SafeArray.
package app.util;

/**
 * The backing array of a ByteBuffer with the slice of it the buffer covers, from offset up to
 * limit (Glide's ByteBufferUtil.SafeArray).
 */
public final class SafeArray {
    public final int offset;
    public final int limit;
    public final byte[] data;

    public SafeArray(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
