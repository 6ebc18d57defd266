/*
 * Click handler bound to one list index. It reports that index to the callback and then dismisses
 * the MaterialDialog, and every type value takes this same path.
 */
package ui.listeners;

import android.view.View;

import materialdialog.MaterialDialog;

public final class ItemActionClickListener implements View.OnClickListener {
    public final IndexSelectionCallback callback;
    /**
     * Captured at construction, so each row needs its own listener instance carrying its own
     * position.
     */
    public final int index;
    public final MaterialDialog dialog;
    public final int type;

    public ItemActionClickListener(IndexSelectionCallback indexSelectionCallback, int index, MaterialDialog dialog, int type) {
        this.type = type;
        this.callback = indexSelectionCallback;
        this.index = index;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        IndexSelectionCallback indexSelectionCallback = this.callback;
        switch (type) {
            case 0:
                // The callback runs before dismiss is called on the dialog.
                indexSelectionCallback.selectIndex(index);
                dialog.dismiss();
                return;
            case 1:
                indexSelectionCallback.selectIndex(index);
                dialog.dismiss();
                return;
            default:
                indexSelectionCallback.selectIndex(index);
                dialog.dismiss();
                return;
        }
    }
}
