package bus;

import clipboard.ClipboardUtils;
import observer.EventChannel;

/**
 * The event bus as CallService reaches it: the channel of a key, e.g. "update_call_list" or
 * "CallAudioState", which the call screen observes.
 */
public final class RxBus {
    private RxBus() {
    }

    /**
     * Posters and observers must use exactly the same key string to reach each other.
     */
    public static EventChannel channel(String key) {
        return ClipboardUtils.getChannel(key);
    }
}
