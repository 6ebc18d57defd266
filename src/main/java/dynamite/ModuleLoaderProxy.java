/*
 * Client-side binder proxy for a module-loading service. Each call writes its arguments into a
 * parcel from obtainData in a fixed order, sends them under a call-specific transaction code
 * through transactAndReadReply, reads one strong binder from the reply and wraps it with
 * RemoteObjectStub.asInterface. The reply parcel is recycled before returning. The write order and
 * codes must match what the remote side reads.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelHelper;
import wrapper.RemoteObject;
import wrapper.RemoteObjectStub;

public final class ModuleLoaderProxy extends BaseProxy {
  public ModuleLoaderProxy(IBinder remote, String descriptor, int flags) {
    super(remote, descriptor, flags);
  }

  public final RemoteObject getModuleContext(RemoteObjectStub wrapper, String moduleName, int version)
      throws RemoteException {
    // Layout: wrapper interface, module name string, version int; sent as transaction 2.
    Parcel data = obtainData();
    ParcelHelper.writeInterface(data, wrapper);
    data.writeString(moduleName);
    data.writeInt(version);
    Parcel reply = transactAndReadReply(data, 2);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject getModuleContextWithHost(RemoteObjectStub wrapper, String moduleName, int version,
                                            RemoteObjectStub hostWrapper)
      throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeInterface(data, wrapper);
    data.writeString(moduleName);
    data.writeInt(version);
    ParcelHelper.writeInterface(data, hostWrapper);
    // Same layout as code 2 plus a trailing host wrapper, sent as transaction 8.
    Parcel reply = transactAndReadReply(data, 8);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject getLocalContext(RemoteObjectStub wrapper, String moduleName, int version)
      throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeInterface(data, wrapper);
    data.writeString(moduleName);
    data.writeInt(version);
    // Same argument layout as getModuleContext but transaction code 4, so the remote side selects
    // a different operation.
    Parcel reply = transactAndReadReply(data, 4);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject getRemoteContextStrict(RemoteObjectStub wrapper,
                                          String moduleName, boolean flag, long value) throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeInterface(data, wrapper);
    data.writeString(moduleName);
    // The boolean is sent as an int, 1 for true and 0 for false, followed by a long instead of a
    // version int.
    data.writeInt(flag ? 1 : 0);
    data.writeLong(value);
    Parcel reply = transactAndReadReply(data, 7);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}
