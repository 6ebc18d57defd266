// Stand-in for LiveEventBus's IPC Processor (what reads a value back from a bundle).
package ipc.bundle;

import android.os.Bundle;

/**
 * Reads the value that another process put into an IPC bundle.
 */
public interface ValueReader {
    Object read(Bundle bundle);
}
