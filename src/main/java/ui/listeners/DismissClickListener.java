/*
 * Handles a bottom sheet's close control. For any type, it dismisses the sheet and then reports
 * index -100 to the selection callback.
 */
package ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final IndexSelectionCallback callback;
    public final int type;

    public DismissClickListener(BottomSheetDialog bottomSheetDialog, IndexSelectionCallback indexSelectionCallback, int type) {
        this.type = type;
        this.dialog = bottomSheetDialog;
        this.callback = indexSelectionCallback;
    }

    public final void onClick(View view) {
        IndexSelectionCallback indexSelectionCallback = this.callback;
        AppCompatDialog bottomSheetDialog = this.dialog;
        switch (type) {
            case 0:
                // The dismissal comes before the callback, so dismiss has already been called when
                // the callback runs.
                bottomSheetDialog.dismiss();
                // -100 can never be an AdapterView position, which ItemClickListener passes to the
                // same callback type, so the receiver can tell a plain close from a picked row.
                indexSelectionCallback.selectIndex(-100);
                return;
            default:
                bottomSheetDialog.dismiss();
                indexSelectionCallback.selectIndex(-100);
                return;
        }
    }
}
