// Stand-in for Google Play services' Feature: an API feature and its version.
package v4;

public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
