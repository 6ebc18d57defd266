/*
 * Holds a bar's timeout, its pause flag and a weak reference to its callback, so the record does
 * not keep the bar alive.
 */
package app.snackbar;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
    public int duration;
    public final WeakReference<TransientCallback> contentRef;
    public boolean paused;

    public SnackbarRecord(int duration, TransientCallback content) {
        this.contentRef = new WeakReference<>(content);
        this.duration = duration;
    }
}
