/*
 * Closes a MaterialDialog when clicked.
 */
package ui.listeners;

import android.view.View;

import materialdialog.MaterialDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final MaterialDialog dialog;
    /**
     * Each case, the default included, dismisses the same held dialog, so a click always closes it
     * whatever type was given.
     */
    public final int type;

    public DialogDismissListener(MaterialDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        MaterialDialog dialog;
        switch (this.type) {
            case 0:
        dialog = this.dialog;
                dialog.dismiss();
                return;
            case 1:
        dialog = this.dialog;
                dialog.dismiss();
                return;
            case 2:
        dialog = this.dialog;
                dialog.dismiss();
                return;
            default:
        dialog = this.dialog;
                dialog.dismiss();
                return;
        }
    }
}
