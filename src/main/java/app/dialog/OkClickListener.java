package app.dialog;

import android.content.DialogInterface;

/**
 * OK button of the no-network dialog, which cannot be cancelled otherwise: it closes the dialog.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Ignores which button was pressed, so any click closes the dialog.
        dialogInterface.dismiss();
    }
}
