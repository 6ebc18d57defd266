package ui.listeners;

import android.view.View;

import materialdialog.AlertDialog2;

public final class ItemActionClickListener implements View.OnClickListener {
    public final IndexSelectionCallback callback;
    public final int index;
    public final AlertDialog2 dialog;
    public final int type;

    public ItemActionClickListener(IndexSelectionCallback indexSelectionCallback, int i, AlertDialog2 alertDialog2, int type) {
        this.type = type;
        this.callback = indexSelectionCallback;
        this.index = i;
        this.dialog = alertDialog2;
    }

    /**
     * All types report the stored index before dismissing.
     */
    public final void onClick(View view) {
        int i = this.type;
        AlertDialog2 alertDialog2 = this.dialog;
        int i2 = this.index;
        IndexSelectionCallback indexSelectionCallback = this.callback;
        switch (i) {
            case 0:
                indexSelectionCallback.selectIndex(i2);
                alertDialog2.dismiss();
                return;
            case 1:
                indexSelectionCallback.selectIndex(i2);
                alertDialog2.dismiss();
                return;
            default:
                indexSelectionCallback.selectIndex(i2);
                alertDialog2.dismiss();
                return;
        }
    }
}
