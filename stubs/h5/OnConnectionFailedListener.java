// Stand-in for the Google Play services client's connection-failed listener.
package h5;

import v4.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
