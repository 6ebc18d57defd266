// Stand-in for Play asset delivery's zip record of a pack slice (Play Core internals).
package app.assetpack;

/**
 * One zip record of a pack slice: a file entry with its local header, or the trailer (central
 * directory) that ends the entries.
 */
public final class PackEntry {

    public final String name;
    public final long size;
    public final int compressionMethod;
    public final byte[] header;
    public final boolean isTrailer;

    public PackEntry(String name, long size, int compressionMethod, byte[] header, boolean isTrailer) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.header = header;
        this.isTrailer = isTrailer;
    }
}
