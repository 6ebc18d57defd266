package cache;

import android.app.Activity;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's disk cache. Glide only allows this off the main thread, so it runs as its own
 * thread; the callers clear the memory caches on the main thread themselves.
 */
public final class CacheClearTask extends Thread {
    public final Activity activity;

    public CacheClearTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Glide throws when this runs on the main thread, so start the task rather than calling
        // run directly.
        Glide.get(this.activity).clearDiskCache();
    }
}
