/*
 * Supplies an RxJava scheduler chosen by the kind given at construction. get delegates to select,
 * so both return the same scheduler for a given kind.
 */
package app.util;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.function.Supplier;

/**
 * Returns one of four scheduler singletons by kind; any kind other than 1 to 3 yields
 * the computation scheduler.
 */
public final class ValueSupplier implements Supplier {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    public final Scheduler select() {
        switch (this.kind) {
            case 1:
                return Schedulers.io();
            case 2:
                return Schedulers.newThread();
            case 3:
                return Schedulers.single();
            default:
                return Schedulers.computation();
        }
    }

    @Override
    public final Object get() {
        // Every branch calls select, which repeats the kind switch, so the result does not depend
        // on which case matched here.
        switch (this.kind) {
            case 1:
                return select();
            case 2:
                return select();
            case 3:
                return select();
            default:
                return select();
        }
    }
}
