// Stand-in for Glide's EncoderRegistry.Entry (private there): a data class and the encoder that
// writes it; AdInitializer kind 13 keeps a list of them and returns the first encoder whose class
// fits.
package s2;

import com.bumptech.glide.load.Encoder;

public final class e_2 {
    public final Class a;
    public final Encoder b;

    public e_2(Class dataClass, Encoder encoder) {
        this.a = dataClass;
        this.b = encoder;
    }
}
