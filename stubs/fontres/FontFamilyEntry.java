// Stand-in for androidx.core's FontResourcesParserCompat.FontFamilyFilesResourceEntry as the first
// commit's TypefaceCompat copy reads it: the font files of a font family resource.
package fontres;

public final class FontFamilyEntry {
    public final FontFileEntry[] entries;

    public FontFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
