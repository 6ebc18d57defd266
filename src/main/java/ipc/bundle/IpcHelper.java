/*
 * Holds one static ProcessorManager, created once at class load with argument 1.
 */
package ipc.bundle;

import shared.ProcessorManager;

public abstract class IpcHelper {
    public static final ProcessorManager reader = new ProcessorManager(1);
}
