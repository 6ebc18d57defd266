/*
 * Turns a dialog's dismiss event into a click, calling the held listener with a null view every
 * time the dialog closes; the listener must accept null.
 */
package ui.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.incall.CallButtonListener;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final View.OnClickListener listener;

    public DismissListener(CallButtonListener onClickListener) {
        this.listener = onClickListener;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.listener.onClick(null);
    }
}
