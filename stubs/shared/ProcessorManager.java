// Stand-in for LiveEventBus's IPC ProcessorManager.
package shared;

import android.content.Intent;
import android.os.Bundle;

import ipc.bundle.BundleValueReader;

/**
 * Makes the value of an IPC broadcast of the event bus from its bundle. The sender names the
 * processor that wrote the value; its position in PROCESSORS is the BundleValueReader kind that
 * reads it back (an unknown or missing name reads a string).
 */
public final class ProcessorManager {
    public static final String[] PROCESSORS = {"BooleanProcessor", "DoubleProcessor", "FloatProcessor",
            "IntProcessor", "LongProcessor", "ParcelableProcessor", "SerializableProcessor", "StringProcessor"};

    /** Kind 1 is the IPC value reader that IpcHelper holds. */
    public final int kind;

    public ProcessorManager(int kind) {
        this.kind = kind;
    }

    public Object createFrom(Intent intent) {
        Bundle bundle = intent.getBundleExtra("leb_ipc_bundle");
        if (bundle == null) {
            return null;
        }
        String processorName = intent.getStringExtra("leb_ipc_processor_name");
        int readerKind = PROCESSORS.length;
        for (int i = 0; processorName != null && i < PROCESSORS.length; i++) {
            if (processorName.endsWith(PROCESSORS[i])) {
                readerKind = i;
                break;
            }
        }
        return new BundleValueReader(readerKind).read(bundle);
    }
}
