// Stand-in for ExoPlayer's SynchronousMediaCodecAdapter (private constructor there): holds the codec
// that app/helpers/DialogUtils.configureAndStart has configured and started.
package app.codec;

import android.media.MediaCodec;

public final class SynchronousCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;

    public SynchronousCodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }
}
