/*
 * Switches the live call's audio route through the in-call service, then closes the bottom sheet
 * that offered the choice. The route is fixed at construction by an integer type, so each sheet
 * button gets its own instance.
 */
package ui.listeners;

import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.Objects;

public final class AudioRouteClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    /**
     * Held as the platform InCallService although the constructor requires the app's CallService;
     * only setAudioRoute from the base type is used.
     */
    public final InCallService service;
    /**
     * Any value other than 0 or 1, including a negative one, falls through to the
     * wired-or-earpiece route rather than failing.
     */
    public final int type;

    public AudioRouteClickListener( CallService service, BottomSheetDialog bottomSheetDialog, int type) {
        this.type = type;
        this.service = service;
        this.dialog = bottomSheetDialog;
    }

    /**
     * Type picks the route: 0 Bluetooth, 1 the speaker, any other the wired headset or earpiece.
     * The dialog is dismissed after routing.
     */
    public final void onClick(View view) {
        switch (type) {
            case 0:
                service.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH);
                dialog.dismiss();
                return;
            case 1:
                service.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                dialog.dismiss();
                return;
            default:
                service.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                dialog.dismiss();
                return;
        }
    }
}
