/*
 * Forwards a list item click to the dialog params' click listener along with the clicked position.
 * It then dismisses the dialog unless keepOpenOnClick is set.
 */
package app.call;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickForwarder implements AdapterView.OnItemClickListener {

    public final DialogParams params;
    public final AlertDialogController controller;

    public ItemClickForwarder(DialogParams dialogParams, AlertDialogController alertDialogController) {
        this.params = dialogParams;
        this.controller = alertDialogController;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DialogParams dialogParams = this.params;
        // The listener runs before any dismissal, and it receives the controller's dialog rather
        // than the AdapterView.
        dialogParams.onClickListener.onClick(this.controller.dialog, position);
        if (!dialogParams.keepOpenOnClick) {
            this.controller.dialog.dismiss();
        }
    }
}
