// Stand-in for AppCompat's AlertController.AlertParams (package-private in appcompat).
package app.call;

import android.content.DialogInterface;

/**
 * The list settings of an AppCompat alert dialog (AlertController.AlertParams, package-private in
 * appcompat) that ItemClickForwarder reads: the item listener, and whether a tap leaves the dialog
 * open.
 */
public final class DialogParams {
    public DialogInterface.OnClickListener onClickListener;
    public boolean keepOpenOnClick;
}
