// Stand-in for the holder of a phenotype flag set: the shared INSTANCE, whose supplier builds the
// flag set once and keeps it.
package com.google.android.gms.internal.measurement;

public final class SessionFlagsHolder {
    public static final SessionFlagsHolder INSTANCE = new SessionFlagsHolder();

    public final Supplier supplier = new Supplier();

    /** Builds the flag set on first use and returns the same one afterwards. */
    public static final class Supplier {
        private SessionFlags value;

        public synchronized Object get() {
            if (value == null) {
                value = new SessionFlags(false);
            }
            return value;
        }
    }
}
