package ipc.bundle;

import shared.IntFactory;

public abstract class IpcHelper {
    /**
     * Shared reader factory created with the argument 1.
     */
    public static final IntFactory reader = new IntFactory(1);
}
