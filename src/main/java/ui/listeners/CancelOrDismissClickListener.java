/*
 * Handles a MaterialDialog button and also forwards the click to another listener; the constructor
 * used decides which of the two orders applies.
 */
package ui.listeners;

import android.view.View;

import app.listeners.PermissionButtonListener;
import materialdialog.MaterialDialog;

public final class CancelOrDismissClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final MaterialDialog dialog;
    public final int type;

    /**
     * Type 0 cancels the dialog first and then calls the listener with a null view, so that
     * listener must not depend on its view argument.
     */
    public CancelOrDismissClickListener(MaterialDialog dialog, View.OnClickListener onClickListener) {
        this.type = 0;
        this.dialog = dialog;
        this.listener = onClickListener;
    }

    /**
     * Type 1 passes the real clicked view to the permission listener, then dismisses the dialog
     * instead of cancelling it.
     */
    public CancelOrDismissClickListener(PermissionButtonListener onClickListener, MaterialDialog dialog) {
        this.type = 1;
        this.listener = onClickListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.listener;
        switch (type) {
            case 0:
                dialog.cancel();
                onClickListener.onClick(null);
                return;
            default:
                onClickListener.onClick(view);
                dialog.dismiss();
                return;
        }
    }
}
