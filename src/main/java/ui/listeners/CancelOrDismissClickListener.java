package ui.listeners;

import android.view.View;

import app.listeners.PermissionButtonListener;
import materialdialog.AlertDialog2;

public final class CancelOrDismissClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final AlertDialog2 dialog;
    public final int type;

    public CancelOrDismissClickListener(AlertDialog2 alertDialog2, View.OnClickListener onClickListener) {
        this.type = 0;
        this.dialog = alertDialog2;
        this.listener = onClickListener;
    }

    public CancelOrDismissClickListener(PermissionButtonListener onClickListener, AlertDialog2 alertDialog2) {
        this.type = 1;
        this.listener = onClickListener;
        this.dialog = alertDialog2;
    }

    /**
     * Type 0 cancels, so cancel listeners run, then notifies with a null view; type 1 passes the
     * view on and dismisses.
     */
    public final void onClick(View view) {
        int i = this.type;
        AlertDialog2 alertDialog2 = this.dialog;
        View.OnClickListener onClickListener = this.listener;
        switch (i) {
            case 0:
                alertDialog2.cancel();
                onClickListener.onClick(null);
                return;
            default:
                onClickListener.onClick(view);
                alertDialog2.dismiss();
                return;
        }
    }
}
