package androidx.emoji2.text;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import callbacks.ActionListener;

/**
 * The main screen's content observers: kind 2 watches the call log and reloads the call lists,
 * kind 3 watches the contacts and reloads contacts, favourites and call lists. Changes arrive on
 * the main thread.
 */
public final class ContentChangeObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public ContentChangeObserver(int kind, Object target) {
        // The main-looper handler makes onChange run on the main thread, where the target reloads
        // its lists.
        super(new Handler(Looper.getMainLooper()));
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Any kind but 2 is handled as 3. selfChange is ignored, so every change triggers a full
        // reload.
        switch (this.kind) {
            case 2:
                ((ActionListener) this.target).onActionSelected("call");
                return;
            default:
                ((ActionListener) this.target).onActionSelected("contact");
                return;
        }
    }
}
