/*
 * Handles a call-options bottom sheet button. Type 0 splits the call out of its conference, and
 * any other type hangs the call up. The sheet is dismissed after the request in both cases.
 */
package ui.listeners;

import android.telecom.Call;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CallActionClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Call call;
    public final int type;

    public CallActionClickListener(Call call, BottomSheetDialog bottomSheetDialog, int type) {
        this.type = type;
        this.call = call;
        this.dialog = bottomSheetDialog;
    }

    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (type) {
            case 0:
                call.splitFromConference();
                bottomSheetDialog.dismiss();
                return;
            // Every type other than 0, including a negative one, disconnects the call.
            default:
                call.disconnect();
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
