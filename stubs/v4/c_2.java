// Stand-in for Google Play services' Feature (R8 name c_2): an API feature and its version.
package v4;

public final class c_2 {
    public final String name;
    public final long version;

    public c_2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
