/*
 * On completion of an asynchronous task, reloads WallpaperActivity's tab data and hides its
 * progress bar. Then, only when sessionRef holds a value, it stores tomorrow's date under
 * "videoNextCallDt" and, if enabledFlag is also true, starts a CacheClearTask and clears Glide's
 * caches. Both atomics are read at completion time, so their values at that moment decide the
 * outcome.
 */
package app.listeners;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;

import com.bumptech.glide.Glide;
import cache.CacheClearTask;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import prefs.PrefsStore;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import com.bumptech.glide.util.Util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Completion callback for WallpaperActivity: stores the next-call date and,
 * when the flag is set, clears the image caches.
 */
public final class WallpaperTaskCallback implements Subscriber {

    public final WallpaperActivity activity;
    public final AtomicReference sessionRef;
    public final AtomicBoolean enabledFlag;

    public WallpaperTaskCallback(WallpaperActivity activity,
                                 AtomicReference sessionRef,
                                 AtomicBoolean enabledFlag) {
        this.activity = activity;
        this.sessionRef = sessionRef;
        this.enabledFlag = enabledFlag;
    }

    @Override
    public void onComplete() {
        activity.loadTabData();
        activity.progressBar.setVisibility(View.GONE);
        // A null session skips both the date write and the cache clearing.
        if (sessionRef.get() != null) {
            PrefsStore preferenceHelper = activity.prefs;
            DateFormat dateFormat = activity.dateFormat;
            Date date = new Date();
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(date);
            // The stored value is tomorrow in the activity's date format; a Jan 31 start gives Feb 1.
            gc.add(Calendar.DATE, 1);
            String format = dateFormat.format(gc.getTime());
            preferenceHelper.putString("videoNextCallDt", format);
            if (enabledFlag.get()) {
                try {
                    new CacheClearTask(activity).start();
                    Glide glide = Glide.get(activity);
                    // Glide's memory clears must run on the main thread; off it, this check throws
                    // and the catch below skips the rest, though the CacheClearTask has already
                    // started.
                    Util.assertMainThread();
                    glide.clearMemory();
                    glide.getBitmapPool().clearMemory();
                    ArrayPool cache = glide.getArrayPool();
                    // The array pool's clear runs under the pool's own lock.
                    synchronized (cache) {
                        cache.clearMemory();
                    }
                } catch (Exception e) { /* ignore */ }
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        // no-op
    }

    @Override
    public void onSubscribe(Subscription handle) {
        // no-op
    }

    @Override
    public void onNext(Object value) {
        // Each value must be a String, or the cast throws; the value is not otherwise used.
        String ignored = (String) value;
    }
}
