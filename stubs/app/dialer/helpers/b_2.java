// Stand-in for Lottie's FileExtension (Lottie is not served): the file type of a cached network
// animation; n is its file extension, which AdInitializer's cache-key code appends.
package app.dialer.helpers;

public enum b_2 {
    JSON(".json"),
    ZIP(".zip");

    public final String n;

    b_2(String extension) {
        this.n = extension;
    }
}
