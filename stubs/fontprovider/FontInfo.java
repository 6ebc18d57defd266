// Stand-in for androidx.core's FontsContractCompat.FontInfo as the first commit's TypefaceCompat
// copy reads it: one font from a font provider, with its weight and slant.
package fontprovider;

import android.net.Uri;

public final class FontInfo {
    public final Uri uri;
    public final int weight;
    public final boolean italic;

    public FontInfo(Uri uri, int weight, boolean italic) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
    }
}
