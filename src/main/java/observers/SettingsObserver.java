package observers;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import results.ResultListener;

/**
 * Watches Settings.System (PhoneApplication registers it on the whole table) and hands each
 * changed setting's Uri to the callback, on the handler's thread.
 */
public class SettingsObserver extends ContentObserver {
    public final Context context;
    public final ResultListener callback;

    public SettingsObserver(Context context, Handler handler, ResultListener callback) {
        // With a null handler, onChange would arrive on a binder thread instead of the handler's
        // thread.
        super(handler);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        callback.onResult(uri);
    }
}
