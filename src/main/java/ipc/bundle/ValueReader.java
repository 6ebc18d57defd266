package ipc.bundle;

import android.os.Bundle;

/**
 * Reads the value that another process put into an IPC bundle.
 */
public interface ValueReader {
    Object read(Bundle bundle);
}
