// Stand-in for Glide's ByteBufferUtil.
package app.util;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Byte-buffer helpers as Glide's ByteBufferUtil keeps them: bufferRef holds a reusable scratch
 * array for stream copies.
 */
public final class ByteBufferUtil {
    public static final AtomicReference bufferRef = new AtomicReference();
}
