// Stand-in for LiveEventBus's LiveEvent channel (its Observable of one key).
package observer;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.call.CallActionRunnable;

import java.util.logging.Level;

/**
 * One named channel of the event bus: values posted under its key reach the observers of its
 * live data on the main thread. ClipboardUtils.getChannel and RxBus.channel hand out one channel
 * per key from the registry.
 */
public final class EventChannel {
    public final ObserverRegistry registry;
    public final String key;
    public final ObserverUnregistrar liveData;
    /** Main-thread handler; values posted from other threads, and delayed posts, go through it. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public EventChannel(ObserverRegistry registry, String key) {
        this.registry = registry;
        this.key = key;
        this.liveData = new ObserverUnregistrar(this, key);
    }

    /**
     * Sends the value to the observers: at once on the main thread, otherwise through the
     * handler (CallActionRunnable kind 4 calls setValue there).
     */
    public void post(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            handler.post(new CallActionRunnable(this, 4, value));
        }
    }

    /**
     * Hands the value to the observers; main thread only.
     */
    public void setValue(Object value) {
        registry.logger.log(Level.INFO, "post: " + value + " with key: " + key);
        liveData.setValue(value);
    }

    /**
     * Observes the channel while the owner is at least created. Like the bus it stands for, an
     * observer gets only the values posted after it subscribed, not the last one before.
     */
    public void observe(LifecycleOwner owner, Observer observer) {
        final int startVersion = liveData.getVersion();
        liveData.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                if (liveData.getVersion() > startVersion) {
                    observer.onChanged(value);
                }
            }
        });
        registry.logger.log(Level.INFO, "observe observer: " + observer + "(" + owner + ") with key: " + key);
    }
}
