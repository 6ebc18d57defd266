// Stand-in for ExoPlayer's MediaCodecAdapter as app/helpers/DialogUtils.configureAndStart returns
// it: a configured and started codec.
package app.codec;

public interface CodecAdapter {
}
