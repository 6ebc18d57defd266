package ui.listeners;

import android.view.View;

import materialdialog.MaterialDialog;

public final class ItemActionClickListener implements View.OnClickListener {
    public final IndexSelectionCallback callback;
    public final int index;
    public final MaterialDialog dialog;
    public final int type;

    public ItemActionClickListener(IndexSelectionCallback indexSelectionCallback, int i, MaterialDialog dialog, int type) {
        this.type = type;
        this.callback = indexSelectionCallback;
        this.index = i;
        this.dialog = dialog;
    }

    /**
     * All types report the stored index before dismissing.
     */
    public final void onClick(View view) {
        int i = this.type;
        MaterialDialog dialog = this.dialog;
        int i2 = this.index;
        IndexSelectionCallback indexSelectionCallback = this.callback;
        switch (i) {
            case 0:
                indexSelectionCallback.selectIndex(i2);
                dialog.dismiss();
                return;
            case 1:
                indexSelectionCallback.selectIndex(i2);
                dialog.dismiss();
                return;
            default:
                indexSelectionCallback.selectIndex(i2);
                dialog.dismiss();
                return;
        }
    }
}
