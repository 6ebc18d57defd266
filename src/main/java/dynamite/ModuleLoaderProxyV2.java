/*
 * Binder proxy for a second module-loading interface. Its two calls write the same layout
 * (wrapper, module name, version int, host wrapper), transact, then read one strong binder from
 * the reply, wrap it as a RemoteObject and recycle the reply.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelHelper;
import wrapper.RemoteObject;
import wrapper.RemoteObjectStub;

/**
 * The transaction codes are specific to this interface; code 2 here is not the same call as code 2
 * in ModuleLoaderProxy.
 */
public final class ModuleLoaderProxyV2 extends BaseProxy {
  public ModuleLoaderProxyV2(IBinder remote, String descriptor, int flags) {
    super(remote, descriptor, flags);
  }

  public final RemoteObject getModuleContextFallback(RemoteObjectStub wrapper, String moduleName, int version, RemoteObjectStub hostWrapper)
      throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeInterface(data, wrapper);
    data.writeString(moduleName);
    data.writeInt(version);
    ParcelHelper.writeInterface(data, hostWrapper);
    // Transaction 2 of this interface; the only difference from getModuleContextRetry is this
    // code.
    Parcel reply = transactAndReadReply(data, 2);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject getModuleContextRetry(RemoteObjectStub wrapper, String moduleName, int version,
                                         RemoteObjectStub hostWrapper)
      throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeInterface(data, wrapper);
    data.writeString(moduleName);
    data.writeInt(version);
    ParcelHelper.writeInterface(data, hostWrapper);
    // Identical parcel contents to the fallback call, so only transaction code 3 tells the remote
    // side which method to run.
    Parcel reply = transactAndReadReply(data, 3);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}
