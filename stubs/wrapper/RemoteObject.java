// Stand-in for Google Play services' IObjectWrapper: an object handed across a binder.
package wrapper;

import android.os.IInterface;

public interface RemoteObject extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}
