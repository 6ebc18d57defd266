// Stand-in for Glide's EncoderRegistry.Entry (private there): a data class and the encoder that
// writes it; AdInitializer kind 13 keeps a list of them and returns the first encoder whose class
// fits.
package s2;

import com.bumptech.glide.load.Encoder;

public final class EncoderEntry {
    public final Class dataClass;
    public final Encoder encoder;

    public EncoderEntry(Class dataClass, Encoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
