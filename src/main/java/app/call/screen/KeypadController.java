/*
 * Holds the in-call keypad views found in the activity's layout and wires each button to a
 * KeypadClickListener. Each digit tap comes back through the static appendDigit. It plays and
 * stops a DTMF tone on currentCall when one is set, and always adds the character to the dial
 * text. currentCall starts null and has to be assigned from outside for tones to reach a call;
 * until then the keypad only edits the text.
 */
package app.call.screen;

import android.app.Activity;
import android.telecom.Call;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

public final class KeypadController {
    public final Activity activity;
    public final TextView callerText;
    /**
     * Not final: the only field that changes after construction, read on every tap.
     */
    public Call currentCall;
    public final TextView dialText;
    public final View dialerView;
    public final RelativeLayout declineLayout;
    public final RelativeLayout fullScreenLayout;
    public final TextView hideKeypadText;
    public final LinearLayout hashLayout;
    public boolean keypadVisible = false;
    public final LinearLayout num0Layout;
    public final LinearLayout num1Layout;
    public final LinearLayout num2Layout;
    public final LinearLayout num3Layout;
    public final LinearLayout num4Layout;
    public final LinearLayout num5Layout;
    public final LinearLayout num6Layout;
    public final LinearLayout num7Layout;
    public final LinearLayout num8Layout;
    public final LinearLayout num9Layout;
    public final LinearLayout starLayout;

    public final RelativeLayout topLayout;

    /**
     * Every view id must exist in the activity's current layout; a missing button makes the
     * setOnClickListener call on it throw.
     */
    public KeypadController(final Activity activity, TextView textView) {
        this.activity = activity;
        this.callerText = textView;
        this.dialerView = activity.findViewById(R.id.dialerView);
        this.declineLayout = activity.findViewById(R.id.loutDecline_);
        this.topLayout = activity.findViewById(R.id.top_ll);
        this.fullScreenLayout = activity.findViewById(R.id.full_screen_view);
        this.num1Layout = activity.findViewById(R.id.loutNum1);
        this.num2Layout = activity.findViewById(R.id.loutNum2);
        this.num3Layout = activity.findViewById(R.id.loutNum3);
        this.num4Layout = activity.findViewById(R.id.loutNum4);
        this.num5Layout = activity.findViewById(R.id.loutNum5);
        this.num6Layout = activity.findViewById(R.id.loutNum6);
        this.num7Layout = activity.findViewById(R.id.loutNum7);
        this.num8Layout = activity.findViewById(R.id.loutNum8);
        this.num9Layout = activity.findViewById(R.id.loutNum9);
        this.starLayout = activity.findViewById(R.id.loutStar);
        this.num0Layout = activity.findViewById(R.id.loutNum0);
        this.hashLayout = activity.findViewById(R.id.loutHash);
        this.hideKeypadText = activity.findViewById(R.id.txtHideKeypad);
        TextView txtKeypadDial = activity.findViewById(R.id.txtKeypadDial);
        this.dialText = txtKeypadDial;
        // Lets a long digit string scroll inside the text view instead of being clipped.
        txtKeypadDial.setMovementMethod(new ScrollingMovementMethod());
        // Action numbers: 5 hides, 6 to 13 type 1 to 8, 0 types 9, 1 types 0, 2 star, 3 hash, 4
        // declines.
        this.hideKeypadText.setOnClickListener(new KeypadClickListener(this, 5));
        this.num1Layout.setOnClickListener(new KeypadClickListener(this, 6));
        this.num2Layout.setOnClickListener(new KeypadClickListener(this, 7));
        this.num3Layout.setOnClickListener(new KeypadClickListener(this, 8));
        this.num4Layout.setOnClickListener(new KeypadClickListener(this, 9));
        this.num5Layout.setOnClickListener(new KeypadClickListener(this, 10));
        this.num6Layout.setOnClickListener(new KeypadClickListener(this, 11));
        this.num7Layout.setOnClickListener(new KeypadClickListener(this, 12));
        this.num8Layout.setOnClickListener(new KeypadClickListener(this, 13));
        this.num9Layout.setOnClickListener(new KeypadClickListener(this, 0));
        this.num0Layout.setOnClickListener(new KeypadClickListener(this, 1));
        this.starLayout.setOnClickListener(new KeypadClickListener(this, 2));
        this.hashLayout.setOnClickListener(new KeypadClickListener(this, 3));
        this.declineLayout.setOnClickListener(new KeypadClickListener(this, 4));
    }

    // Plays the DTMF tone on the current call and appends the digit to the dial text.
    public static void appendDigit(KeypadController keypadController, char digit) {
        Call call = keypadController.currentCall;
        if (call != null) {
            // The tone is started and stopped straight away, so each tap gives a short tone
            // however long the button is held.
            call.playDtmfTone(digit);
            keypadController.currentCall.stopDtmfTone();
        }
        // The text is rebuilt from its current contents, e.g. "12" plus '#' gives "12#"; no length
        // limit applies.
        keypadController.dialText.setText(keypadController.dialText.getText().toString() + digit);
    }

}
