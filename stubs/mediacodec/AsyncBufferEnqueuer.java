// Stand-in for ExoPlayer's AsynchronousMediaCodecBufferEnqueuer (package-private there): the state
// that app/call/CallHandler mode 1 uses when it queues input buffers into a codec on its own thread.
package mediacodec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.util.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncBufferEnqueuer {
    /** Parameter objects are reused: CallHandler puts them back here after queueing. */
    public static final ArrayDeque<MessageParams> paramsPool = new ArrayDeque<>();
    /** Serialises queueSecureInputBuffer across codecs. */
    public static final Object codecLock = new Object();

    public final MediaCodec codec;
    /** The first error that queueing ran into; later ones are dropped. */
    public final AtomicReference<RuntimeException> pendingError = new AtomicReference<>();
    /** Opened by message 2, so that a caller waiting for the queue to drain can go on. */
    public final ConditionVariable blocker = new ConditionVariable();

    public AsyncBufferEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }
}
