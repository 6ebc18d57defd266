package app.listeners;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.IndividualPreviewActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Every id just dismisses the dialog.
 */
public final class BottomSheetDismissListener implements View.OnClickListener {
    public final int id;
    public final BottomSheetDialog dialog;

    public BottomSheetDismissListener(BottomSheetDialog bottomSheetDialog, int id) {
        this.id = id;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                int zeroFlag = IndividualPreviewActivity.ZERO_FLAG;
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
