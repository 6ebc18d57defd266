// Stand-in for the state of Material's BottomSheetDialog (private in Material 1.11.0) that
// DispatchClickListener kind 2, a copy of the dialog's touch-outside handler, reads: whether the
// dialog is cancelable and whether a touch outside closes it (read once from the theme).
package sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialog extends BottomSheetDialog {
    public boolean cancelable = true;
    public boolean closeOnTouchOutside = true;
    public boolean closeOnTouchOutsideSet;

    public SheetDialog(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // A dialog that closes on an outside touch is cancelable, as in the platform dialog.
        if (cancel && !this.cancelable) {
            this.cancelable = true;
        }
        this.closeOnTouchOutside = cancel;
        this.closeOnTouchOutsideSet = true;
    }
}
