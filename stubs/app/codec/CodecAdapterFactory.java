// Stand-in for ExoPlayer's MediaCodecAdapter.Factory (its createAdapter, which
// app/helpers/DialogUtils implements as configureAndStart): makes a configured, started codec.
package app.codec;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter configureAndStart(MediaCodecAdapter.Configuration configuration) throws IOException;
}
