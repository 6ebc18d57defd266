// Stand-in for Google Play services' ConnectionResult (R8 name b_2): o is the status code, 0 when
// the connection succeeded.
package v4;

public final class b_2 {
    public final int o;

    public b_2(int statusCode) {
        this.o = statusCode;
    }
}
