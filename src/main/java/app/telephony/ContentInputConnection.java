/*
 * Wraps an input connection so content committed by an input method is first offered to an
 * AnnouncementCountHolder, which passes it to the view; the wrapped connection gets it only when
 * that handler returns false.
 */
package app.telephony;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.dialer.helpers.AdInitializer;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final AnnouncementCountHolder dispatcher;

    public ContentInputConnection(InputConnection inputConnection, AnnouncementCountHolder dispatcher) {
        super(inputConnection, false);
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        AdInitializer uri = null;
        // Below API 25 or with no content info, the handler receives null instead of a wrapper.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            uri = new AdInitializer(5, new InputContentInfoWrapper(inputContentInfo));
        }

        if (dispatcher.commitContent(uri, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
