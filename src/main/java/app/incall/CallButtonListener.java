/*
 * Routes each click on the in-call screen's buttons to one branch, chosen by the action code fixed
 * at construction, and reads and writes the shared InCallControls that created the listener.
 * InCallControls gives each button its own instance with codes 0 to 10. The conference dialog gets
 * one with code 11, which lands in the default branch. Most branches act on the bound Telecom call
 * and the InCallService held by the controls, or look calls up through BitmapLoader; others start
 * MainActivity with a flag extra, show dialogs or open the keypad. Code 2 sets actionInProgress on
 * the shared controls and the default branch clears it, so those clicks must come in that order.
 */
package app.incall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.call.screen.KeypadController;

import java.util.List;

import app.dialog.DimensUtils;

import app.helpers.DialogUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import calls.BitmapLoader;

import app.telephony.AnnouncementCountHolder;

import utils.ContactUtils;

import videocall.VideoAppClickListener;

/**
 * Each instance holds only two final fields, so one controls object is shared by all the listeners
 * built for it.
 */
public final class CallButtonListener implements View.OnClickListener {
    public final InCallControls controls;
    /**
     * Selects the branch in onClick; any value outside 0 to 10 only resets actionInProgress.
     */
    public final int action;

    public CallButtonListener(InCallControls controls, int action) {
        this.action = action;
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Decline button (code 0): all the work is handed to BitmapLoader.declineCall with
                // the owning activity.
                BitmapLoader.declineCall(controls.activity);
                break;
            case 1: {
                // Hold toggles: a call in the holding state is resumed and a call in any other
                // state is asked to hold. With no bound call the tap does nothing.
                Call call = controls.call;
                if (call != null) {
                    if (call.getState() == Call.STATE_HOLDING) {
                        controls.call.unhold();
                    } else {
                        controls.call.hold();
                    }
                }
                break;
            }
            case 2: {
                ParentCallActivity activity = controls.activity;
                // Keeps a second conference dialog from opening while one is pending. The flag is
                // cleared when the dialog's own listener, created with code 11, fires and falls to
                // the default branch.
                if (!controls.actionInProgress) {
                    try {
                        Call conferenceCall = BitmapLoader.getConferenceCall(activity.getApplicationContext());
                        // Without a conference call no dialog opens and the flag stays clear.
                        if (conferenceCall != null) {
                            controls.actionInProgress = true;
                            DialogUtils.showConferenceDialog(activity, conferenceCall.getChildren(),
                                    new CallButtonListener(controls, 11));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 3: {
                InCallService callService = controls.callService;
                if (callService != null) {
                    // Requests the opposite of the current muted state. The icon is then shown as
                    // active when a second read of getCallAudioState reports not muted.
                    callService.setMuted(!callService.getCallAudioState().isMuted());
                    InCallControls.setIconActive(controls.muteIcon,
                            !controls.callService.getCallAudioState().isMuted());
                }
                break;
            }
            case 4:
                // The keypad opens once: the keypadVisible flag skips this branch while the keypad
                // is shown, and nothing happens without an active call.
                if (!controls.callInfo.keypadVisible) {
                    Call activeCall = BitmapLoader.getActiveCall(
                            BitmapLoader.getCalls(controls.activity.getApplicationContext()));
                    if (activeCall != null) {
                        KeypadController keypad = controls.callInfo;
                        // The call is stored on the keypad controller. The dialer view then
                        // replaces the caller header and full-screen views, slides in over 200 ms
                        // and starts with empty dial text.
                        keypad.currentCall = activeCall;
                        keypad.dialerView.setVisibility(View.VISIBLE);
                        keypad.topLayout.setVisibility(View.INVISIBLE);
                        keypad.fullScreenLayout.setVisibility(View.INVISIBLE);
                        keypad.callerText.setVisibility(View.INVISIBLE);
                        YoYo.with(Techniques.SlideInUp).duration(200L).playOn(keypad.dialerView);
                        keypad.dialText.setText("");
                        keypad.keypadVisible = true;
                    }
                }
                break;
            case 5: {
                InCallService callService = controls.callService;
                if (callService != null) {
                    CallAudioState audioState = callService.getCallAudioState();
                    // When Bluetooth is among the supported routes, a chooser dialog is shown
                    // instead of toggling. It receives whether a wired headset is also supported,
                    // the service and the current route.
                    if ((audioState.getSupportedRouteMask() & CallAudioState.ROUTE_BLUETOOTH) != 0) {
                        // The Bluetooth device list and the active device exist only from API 28,
                        // so older releases pass null for both.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            DialogUtils.showAudioRouteDialog(controls.activity, audioState.getSupportedBluetoothDevices(),
                                    (audioState.getSupportedRouteMask() & CallAudioState.ROUTE_WIRED_HEADSET) != 0,
                                    controls.callService, audioState.getRoute(),
                                    audioState.getActiveBluetoothDevice());
                        } else {
                            DialogUtils.showAudioRouteDialog(controls.activity, null,
                                    (audioState.getSupportedRouteMask() & CallAudioState.ROUTE_WIRED_HEADSET) != 0,
                                    controls.callService, audioState.getRoute(), null);
                        }
                    } else if (audioState.getRoute() == CallAudioState.ROUTE_SPEAKER) {
                        // Without Bluetooth the button toggles. From speaker it goes to the wired
                        // headset when one is supported, else to the earpiece; for example,
                        // speaker with a mask of earpiece and speaker sets earpiece. Any other
                        // route goes to speaker.
                        if ((audioState.getSupportedRouteMask() & CallAudioState.ROUTE_WIRED_HEADSET) != 0) {
                            controls.callService.setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET);
                        } else {
                            controls.callService.setAudioRoute(CallAudioState.ROUTE_EARPIECE);
                        }
                    } else {
                        controls.callService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                    }
                }
                break;
            }
            case 6: {
                Context activity = controls.activity;
                // Add call (code 6) and contacts (code 7) both start MainActivity and differ only
                // in the name of the boolean extra set to true.
                activity.startActivity(new Intent(activity, MainActivity.class).putExtra("checkAddCall", true));
                break;
            }
            case 7: {
                Context activity = controls.activity;
                activity.startActivity(new Intent(activity, MainActivity.class).putExtra("checkContacts", true));
                break;
            }
            case 8: {
                // Merge works on the active call from BitmapLoader. It joins the first
                // conferenceable call if any exist; otherwise it tries mergeConference only when
                // the call reports the merge capability. With neither, the tap does nothing.
                Call activeCall = BitmapLoader.getActiveCall(
                        BitmapLoader.getCalls(controls.activity.getApplicationContext()));
                if (activeCall != null) {
                    List<Call> conferenceableCalls = activeCall.getConferenceableCalls();
                    if (!conferenceableCalls.isEmpty()) {
                        activeCall.conference(conferenceableCalls.get(0));
                    } else if (activeCall.getDetails().can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
                        activeCall.mergeConference();
                    }
                }
                break;
            }
            case 9: {
                Context activity = controls.activity;
                // Swap only resumes a call and never holds one; both lookups run on every tap.
                Call heldCall = BitmapLoader.getHeldCall(BitmapLoader.getCalls(activity.getApplicationContext()));
                Call conferenceCall = BitmapLoader.getConferenceCall(activity.getApplicationContext());
                // A held conference is resumed first, otherwise the held single call
                if (conferenceCall != null && conferenceCall.getState() == Call.STATE_HOLDING) {
                    conferenceCall.unhold();
                } else if (heldCall != null) {
                    heldCall.unhold();
                }
                break;
            }
            case 10: {
                Call call = controls.call;
                // Video calling is offered only for a bound call with a number that is not a
                // conference, because it needs one number to look up a contact.
                if (call != null && call.getDetails().getHandle() != null && !call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                    // For a tel: handle the scheme-specific part is the text after the colon. That
                    // number is used to find the contact id.
                    String number = controls.call.getDetails().getHandle().getSchemeSpecificPart();
                    ParentCallActivity activity = controls.activity;
                    String contactId = ContactUtils.getContactId(activity, number);
                    // An unknown number ends the branch without any toast.
                    if (contactId != null) {
                        // The ids of the contact's data rows for the two video-call MIME type
                        // strings are kept on the shared controls, not passed to the dialog.
                        controls.whatsAppVideoCallId = ContactUtils.getDataId(activity, contactId,
                                "vnd.android.cursor.item/vnd.com.whatsapp.video.call");
                        controls.whatsAppBusinessVideoCallId = ContactUtils.getDataId(activity, contactId,
                                "vnd.android.cursor.item/vnd.com.whatsapp.w4b.video.call");
                        // One callback object is shared by every app item in the dialog.
                        AnnouncementCountHolder openContactCallback = new AnnouncementCountHolder(21, controls);
                        String[] videoPackages = DimensUtils.VIDEO_CALL_PACKAGES;
                        int installedCount = 0;
                        // First pass counts the installed apps among the first three entries of
                        // VIDEO_CALL_PACKAGES, so the array must hold at least three.
                        // getApplicationInfo throws NameNotFoundException for a missing package,
                        // which skips that count.
                        for (int index = 0; index < 3; index++) {
                            String packageName = videoPackages[index];
                            try {
                                activity.getPackageManager().getApplicationInfo(packageName, 0);
                                installedCount++;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // With no app installed, only a toast is shown.
                        if (installedCount == 0) {
                            Toast.makeText(activity, activity.getString(R.string.no_app_video_call),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            View dialogView = activity.getLayoutInflater().inflate(R.layout.video_call_dialog, null, false);
                            BottomSheetDialog dialog = new BottomSheetDialog(activity);
                            dialog.setContentView(dialogView);
                            ViewGroup appList = (LinearLayout) dialog.findViewById(R.id.lout_video_call);
                            // The dialog is shown only when its list container is found.
                            if (appList != null) {
                                appList.removeAllViews();
                                String[] packages = DimensUtils.VIDEO_CALL_PACKAGES;
                                // Second pass repeats the install check, so items are added in
                                // array order for the same packages counted above.
                                for (int index = 0; index < 3; index++) {
                                    String packageName = packages[index];
                                    try {
                                        activity.getPackageManager().getApplicationInfo(packageName, 0);
                                        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
                                        // The width comes from the application's display metrics.
                                        // For example, 1080 px with 2 installed apps gives 540 px
                                        // per item, and integer division drops any remainder.
                                        int widthPixels = PhoneApplication.instance.getApplicationContext()
                                                .getResources().getDisplayMetrics().widthPixels;
                                        View itemView = activity.getLayoutInflater().inflate(R.layout.item_video_call, null);
                                        // Installed apps share the screen width equally
                                        int itemWidth = widthPixels / installedCount;
                                        appList.addView(itemView,
                                                new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        ImageView iconView = (ImageView) itemView.findViewById(R.id.imageView);
                                        TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
                                        // If the icon or label fails to load, the error is logged
                                        // and that part of the item stays blank, but the click
                                        // listener below is still attached.
                                        try {
                                            iconView.setImageDrawable(
                                                    packageInfo.applicationInfo.loadIcon(activity.getPackageManager()));
                                            titleView.setText(
                                                    packageInfo.applicationInfo.loadLabel(activity.getPackageManager()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Tapping an icon hands the package name, the dialog and
                                        // the shared callback to VideoAppClickListener.
                                        iconView.setOnClickListener(
                                                new VideoAppClickListener(openContactCallback, packageName, dialog));
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                dialog.show();
                            }
                        }
                    }
                }
                break;
            }
            default:
                // Code 11, given to the conference dialog's listener, lands here and releases the
                // guard set by code 2.
                controls.actionInProgress = false;
                break;
        }
    }
}
