package ui.listeners;

import android.telecom.InCallService;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AudioRouteClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final InCallService service;
    public final int type;

    public AudioRouteClickListener( CallService service, BottomSheetDialog bottomSheetDialog, int type) {
        this.type = type;
        this.service = service;
        this.dialog = bottomSheetDialog;
    }

    /**
     * Type picks the route passed to setAudioRoute: 0 gives 2, 1 gives 8, any other gives 5. The
     * dialog is dismissed after routing.
     */
    public final void onClick(View view) {
        int type = this.type;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        InCallService inCallService = this.service;
        switch (type) {
            case 0:
                inCallService.setAudioRoute(2);
                bottomSheetDialog.dismiss();
                return;
            case 1:
                inCallService.setAudioRoute(8);
                bottomSheetDialog.dismiss();
                return;
            default:
                inCallService.setAudioRoute(5);
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
