// Stand-in for Google Play services' ObjectWrapper (IObjectWrapper.Stub): wraps a local object so
// it can be handed across a binder, and turns a received binder back into a RemoteObject.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import binder.BaseProxy;

public class RemoteObjectStub extends Binder implements RemoteObject {
    public final Object wrapped;

    public RemoteObjectStub(Object wrapped) {
        this.wrapped = wrapped;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Null for a null binder; the local wrapper when the binder is one; else a proxy. */
    public static RemoteObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof RemoteObject) {
            return (RemoteObject) local;
        }
        return new Proxy(binder);
    }

    /** A RemoteObject living in another process. */
    public static final class Proxy extends BaseProxy implements RemoteObject {
        public Proxy(IBinder remote) {
            super(remote, DESCRIPTOR, 0);
        }
    }
}
