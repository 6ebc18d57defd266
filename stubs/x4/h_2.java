// Stand-in for Google Play services' IGmsServiceBroker (R8 name h_2): x() asks the services for a
// service binder; the answer comes back through the callbacks.
package x4;

import android.os.RemoteException;

public interface h_2 {
    void x(n_2 callbacks, d_2 request) throws RemoteException;
}
