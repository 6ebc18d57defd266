// Stand-in for Google Play services' ConnectionResult: the status code, 0 when the connection
// succeeded.
package v4;

public final class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
