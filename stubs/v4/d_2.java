// Stand-in for Google Play services' availability constants (R8 name d_2): a is the services
// version that the client library was built against.
package v4;

public final class d_2 {
    public static final int a = 12451000;

    private d_2() {
    }
}
