// Stand-in for Google Play services' IGmsServiceBroker: getService asks the services for a service
// binder; the answer comes back through the callbacks.
package x4;

import android.os.RemoteException;

public interface IGmsServiceBroker {
    void getService(GmsCallbacks callbacks, GetServiceRequest request) throws RemoteException;
}
