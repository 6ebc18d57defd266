package app.call;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public final class ItemClickForwarder implements AdapterView.OnItemClickListener {

    public final AlertController.AlertParams params;
    public final AlertDialogController controller;

    public ItemClickForwarder(AlertController.AlertParams dialogParams, AlertDialogController alertDialogController) {
        this.params = dialogParams;
        this.controller = alertDialogController;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        AlertController.AlertParams dialogParams = this.params;
        // The listener gets the dialog and the clicked position. The dialog is then dismissed
        // unless the list is single-choice.
        dialogParams.mOnClickListener.onClick(this.controller.dialog, i);
        if (!dialogParams.mIsSingleChoice) {
            this.controller.dialog.dismiss();
        }
    }
}
