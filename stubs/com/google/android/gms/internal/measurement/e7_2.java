// Stand-in for the holder of a phenotype flag set (R8 name e7_2): the shared instance o, whose
// supplier n builds the flag set once and keeps it.
package com.google.android.gms.internal.measurement;

public final class e7_2 {
    public static final e7_2 o = new e7_2();

    public final Supplier n = new Supplier();

    /** Builds the flag set on first use and returns the same one afterwards. */
    public static final class Supplier {
        private f7_2 value;

        public synchronized Object a() {
            if (value == null) {
                value = new f7_2(false);
            }
            return value;
        }
    }
}
