package ui.listeners;

import android.view.View;

import materialdialog.AlertDialog2;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog2 dialog;
    public final int type;

    public DialogDismissListener(AlertDialog2 alertDialog2, int type) {
        this.type = type;
        this.dialog = alertDialog2;
    }

    /**
     * Every type does the same thing: dismiss only.
     */
    public final void onClick(View view) {
        AlertDialog2 alertDialog2;
        switch (this.type) {
            case 0:
        alertDialog2 = this.dialog;
                alertDialog2.dismiss();
                return;
            case 1:
        alertDialog2 = this.dialog;
                alertDialog2.dismiss();
                return;
            case 2:
        alertDialog2 = this.dialog;
                alertDialog2.dismiss();
                return;
            default:
        alertDialog2 = this.dialog;
                alertDialog2.dismiss();
                return;
        }
    }
}
