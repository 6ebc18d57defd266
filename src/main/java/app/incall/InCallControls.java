/*
 * Holds the in-call screen's button views, the bound Telecom call and the CallService, and keeps
 * each button's visibility, enabled look and icon state in step with the call. The constructor
 * finds each view in the activity and gives each button a CallButtonListener with its own action
 * code, all sharing this object. call and callService stay null until showCall runs, and the
 * listeners check for that. showCall then picks single-call or two-call button mode and passes it
 * to updateButtonsForCallState. Listeners read and write the public fields directly, including
 * actionInProgress and the two video-call data ids.
 */
package app.incall;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.call.screen.KeypadController;

import java.util.List;

import calls.BitmapLoader;

public final class InCallControls {
    public final ParentCallActivity activity;
    /**
     * Read from PhoneApplication in showCall; null before the first bind.
     */
    public CallService callService;
    public Call call;
    /**
     * Set while the conference dialog is open so another tap does not open a second one.
     */
    public boolean actionInProgress = false;
    public final LinearLayout muteLayout;
    public final LinearLayout keypadLayout;
    public final LinearLayout speakerLayout;
    public final LinearLayout addCallLayout;
    public final LinearLayout mergeLayout;
    public final LinearLayout swapLayout;
    public final LinearLayout videoCallLayout;
    public final LinearLayout holdLayout;
    public final LinearLayout contactLayout;
    public final LinearLayout declineLayout;
    public final ImageView muteIcon;
    public final ImageView speakerIcon;
    public final ImageView holdIcon;
    /**
     * Built from the activity and the caller view; its keypadVisible flag gates the keypad button.
     */
    public final KeypadController callInfo;
    public final RelativeLayout outgoingLayout;
    /**
     * Written by the video-call button for a known contact; null until then.
     */
    public Long whatsAppVideoCallId;
    public Long whatsAppBusinessVideoCallId;

    public InCallControls(ParentCallActivity activity, MaterialTextView caller, ImageView showDialog) {
        this.activity = activity;
        outgoingLayout = activity.findViewById(R.id.lay_outgoing);
        muteLayout = activity.findViewById(R.id.loutMute);
        keypadLayout = activity.findViewById(R.id.loutKeypad);
        speakerLayout = activity.findViewById(R.id.loutSpeaker);
        addCallLayout = activity.findViewById(R.id.loutAddCall);
        mergeLayout = activity.findViewById(R.id.loutMerge);
        swapLayout = activity.findViewById(R.id.loutSwap);
        videoCallLayout = activity.findViewById(R.id.loutVideoCall);
        holdLayout = activity.findViewById(R.id.loutHold);
        contactLayout = activity.findViewById(R.id.loutContact);
        declineLayout = activity.findViewById(R.id.loutDecline);
        muteIcon = activity.findViewById(R.id.ic_mute);
        speakerIcon = activity.findViewById(R.id.ic_speaker);
        holdIcon = activity.findViewById(R.id.ic_hold);
        callInfo = new KeypadController(activity, caller);

        // Setting click listeners
        declineLayout.setOnClickListener(new CallButtonListener(this, 0));
        // showDialog is a view passed in by the caller rather than looked up here; code 2 opens
        // the conference dialog.
        showDialog.setOnClickListener(new CallButtonListener(this, 2));
        muteLayout.setOnClickListener(new CallButtonListener(this, 3));
        keypadLayout.setOnClickListener(new CallButtonListener(this, 4));
        speakerLayout.setOnClickListener(new CallButtonListener(this, 5));
        addCallLayout.setOnClickListener(new CallButtonListener(this, 6));
        contactLayout.setOnClickListener(new CallButtonListener(this, 7));
        mergeLayout.setOnClickListener(new CallButtonListener(this, 8));
        swapLayout.setOnClickListener(new CallButtonListener(this, 9));
        videoCallLayout.setOnClickListener(new CallButtonListener(this, 10));
        holdLayout.setOnClickListener(new CallButtonListener(this, 1));
    }

    public static void setLayoutEnabled(LinearLayout layout, boolean enabled) {
        // Disabled buttons are drawn at half opacity, and setEnabled(false) also stops their click
        // listeners from firing.
        layout.setAlpha(enabled ? 1.0f : 0.5f);
        layout.setEnabled(enabled);
    }

    public static void setIconActive(ImageView icon, boolean active) {
        // Active means a filled white circle with a black glyph; inactive means an outlined circle
        // with a white glyph.
        icon.setBackgroundResource(active ? R.drawable.white_fill_circle : R.drawable.white_outline_circle);
        icon.setColorFilter(active ? Color.BLACK : Color.WHITE);
    }

    /**
     * Binds the given call and updates the controls for its state
     */
    public final void showCall(Call call, boolean isVideoCall) {
        this.call = call;
        // The service is read from the application object on every bind; the null check below
        // repeats the same read.
        callService = ((PhoneApplication) activity.getApplicationContext()).callService;
        outgoingLayout.setVisibility(View.VISIBLE);

        int state = call.getState();
        if (callService == null) {
            callService = ((PhoneApplication) activity.getApplicationContext()).callService;
        }
        // The hold icon is active only for state 3. States 1 and 4 set the enabled look of add
        // call, video call and hold; other states leave it unchanged.
        setIconActive(holdIcon, state == 3);
        if (state == 1) {
            setLayoutEnabled(addCallLayout, false);
            setLayoutEnabled(videoCallLayout, false);
            setLayoutEnabled(holdLayout, false);
        } else if (state == 4) {
            setLayoutEnabled(addCallLayout, true);
            setLayoutEnabled(videoCallLayout, true);
            setLayoutEnabled(holdLayout, true);
        }

        // 2 when an active and a held call exist together, else 1
        Integer buttonMode = 1;
        // States 1, 10 and 7 keep single mode without any lookup. Otherwise two-call mode needs
        // both an active and a held call from BitmapLoader; for example, one active and one held
        // call give mode 2.
        if (state != 1 && state != 10 && state != 7) {
            List<Call> calls = BitmapLoader.getCalls(activity.getApplicationContext());
            if (BitmapLoader.getActiveCall(calls) != null && BitmapLoader.getHeldCall(calls) != null) {
                buttonMode = 2;
            }
        }
        updateButtonsForCallState(buttonMode, isVideoCall);
    }

    /**
     * It will update the icons on the basis of audio route
     */
    public final void updateAudioRoute(CallAudioState state) {
        // On Bluetooth the speaker button shows a Bluetooth glyph and stays active. Otherwise it
        // shows the speaker glyph, active only on the speaker route.
        if (state.getRoute() == CallAudioState.ROUTE_BLUETOOTH) {
            speakerIcon.setImageResource(R.drawable.ic_bluetooth);
            setIconActive(speakerIcon, true);
        } else {
            speakerIcon.setImageResource(R.drawable.ic_function_speaker_white);
            setIconActive(speakerIcon, state.getRoute() == CallAudioState.ROUTE_SPEAKER);
        }
    }

    /**
     * Shows the single-call buttons for 1, otherwise the merge and swap buttons
     */
    public final void updateButtonsForCallState(Integer state, boolean isVideoCall) {
        if (state == 1) {
            addCallLayout.setVisibility(View.VISIBLE);
            videoCallLayout.setVisibility(View.VISIBLE);
            // With a bound call, a conference shown as video or a dialing call disables video and
            // hold, and an active call enables both; any other state keeps the current look.
            if (call != null) {
                if ((call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) && isVideoCall) || (call.getState() == Call.STATE_DIALING)) {
                    setLayoutEnabled(videoCallLayout, false);
                    setLayoutEnabled(holdLayout, false);
                } else if (call.getState() == Call.STATE_ACTIVE) {
                    setLayoutEnabled(videoCallLayout, true);
                    setLayoutEnabled(holdLayout, true);
                }
            }
            holdLayout.setVisibility(View.VISIBLE);
            mergeLayout.setVisibility(View.GONE);
            swapLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
        } else {
            // Any mode other than 1 hides the single-call buttons and shows merge, swap and
            // contacts.
            addCallLayout.setVisibility(View.GONE);
            videoCallLayout.setVisibility(View.GONE);
            holdLayout.setVisibility(View.GONE);
            mergeLayout.setVisibility(View.VISIBLE);
            swapLayout.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void openContact(Long dataId, String packageName, String mimeType) {
        try {
            // Views the contacts data row with this id and MIME type, restricted to the given
            // package. Any failure, such as no matching activity, is logged and reported with a
            // toast.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + dataId), mimeType);
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }


}
