// Stand-in for Lottie's FileExtension (Lottie is not served): the file type of a cached network
// animation; extension is what AdInitializer's cache-key code appends.
package app.dialer.helpers;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }
}
