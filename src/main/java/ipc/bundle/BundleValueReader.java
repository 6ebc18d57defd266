/*
 * Reads one value from a Bundle under a single fixed key, with the Bundle getter picked by a
 * numeric kind fixed at construction, so one reader serves one value type.
 */
package ipc.bundle;

import android.os.Bundle;

public final class BundleValueReader implements ValueReader {
    public final int kind;

    public BundleValueReader( int kind) {
        this.kind = kind;
    }

    @Override
    public final Object read( Bundle bundle) {
        String key =  "leb_ipc_value";
        // Kinds 0 to 6 read boolean, double, float, int, long, Parcelable and Serializable, and
        // any other kind reads a String; primitives come back boxed, and a missing key yields
        // false or zero for them.
        switch (kind) {
            case 0:
                return bundle.getBoolean(key);
            case 1:
                return bundle.getDouble(key);
            case 2:
                return bundle.getFloat(key);
            case 3:
                return bundle.getInt(key);
            case 4:
                return bundle.getLong(key);
            case 5:
                return bundle.getParcelable(key);
            case 6:
                return bundle.getSerializable(key);
            default:
                return bundle.getString(key);
        }
    }
}
