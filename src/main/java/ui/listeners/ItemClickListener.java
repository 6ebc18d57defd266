/*
 * Handles a tap on a bottom sheet list. It dismisses the sheet, then passes the tapped row's
 * adapter position to the callback, and every type follows this path. The row view and row id are
 * ignored.
 */
package ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final BottomSheetDialog dialog;
    public final IndexSelectionCallback callback;
    public final int type;

    public ItemClickListener(BottomSheetDialog bottomSheetDialog, IndexSelectionCallback indexSelectionCallback, int type) {
        this.type = type;
        this.dialog = bottomSheetDialog;
        this.callback = indexSelectionCallback;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        IndexSelectionCallback indexSelectionCallback = this.callback;
        AppCompatDialog bottomSheetDialog = this.dialog;
        switch (type) {
            case 0:
                bottomSheetDialog.dismiss();
                // Adapter positions start at 0, so they never clash with the -100 close signal
                // that DismissClickListener sends through the same callback type.
                indexSelectionCallback.selectIndex(position);
                return;
            default:
                bottomSheetDialog.dismiss();
                indexSelectionCallback.selectIndex(position);
                return;
        }
    }
}
