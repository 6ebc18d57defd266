// Stand-in for ExoPlayer's AsynchronousMediaCodecBufferEnqueuer.MessageParams (package-private
// there): one queued input buffer, handed to app/call/CallHandler mode 1.
package mediacodec;

import android.media.MediaCodec;

public final class MessageParams {
    public int index;
    public int offset;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;
}
