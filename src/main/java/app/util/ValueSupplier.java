package app.util;

import app.schedulers.SchedulerFour;
import app.schedulers.SchedulerOne;
import app.schedulers.SchedulerThree;
import app.schedulers.SchedulerTwo;

import app.reactive.WorkScheduler;

import app.functions.Supplier;

/**
 * Returns one of four scheduler singletons by kind; any kind other than 1 to 3 yields
 * SchedulerFour.
 */
public final class ValueSupplier implements Supplier {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    public final WorkScheduler select() {
        switch (this.kind) {
            case 1:
                return SchedulerOne.INSTANCE;
            case 2:
                return SchedulerTwo.INSTANCE;
            case 3:
                return SchedulerThree.INSTANCE;
            default:
                return SchedulerFour.INSTANCE;
        }
    }

    @Override
    public final Object get() {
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
