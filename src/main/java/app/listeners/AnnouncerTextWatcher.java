/*
 * Copies an announcer text box into the activity on every change. The flags value chooses the
 * field: 0 is the text spoken before the name, 1 the text after it, and any other value the test
 * phrase. Only onTextChanged does any work.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;

public final class AnnouncerTextWatcher implements TextWatcher {
    public final int flags;
    public final CallAnnouncerActivity annActivity;

    public AnnouncerTextWatcher(CallAnnouncerActivity annActivity, int flags) {
        this.flags = flags;
        this.annActivity = annActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The whole current text replaces the field on each change, so the field always matches
        // the box. The start and count arguments are not used.
        int index = flags;
        CallAnnouncerActivity activity = annActivity;
        switch (index) {
            case 0:
                activity.beforeText = charSequence.toString();
                break;
            case 1:
                activity.afterText = charSequence.toString();
                break;
            default:
                activity.testText = charSequence.toString();
        }
    }
}
