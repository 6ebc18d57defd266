/*
 * Drives a phone dialpad inside an existing activity. The constructor looks up each keypad view by
 * id, sizes the number text, and attaches click and long-click listeners that carry an integer
 * code back into this object. Short taps go through KeypadClickListener, which mostly calls
 * appendDigit. Long taps go through KeypadLongClickListener, which appends "+" or calls speedDial.
 * appendDigit, showKeypad and the paste path show or hide the clear button and contact name
 * together, and updateContactName keeps hasContact in step with the text on screen.
 */
package app.contacts;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.AutoSizeableTextView;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.calls.ui.ActionClickListener;
import base.DialerStore;
import app.call.PositionChangeListener;
import app.helpers.DialogUtils;
import launcher.ActivityLauncher;
import model.SpeedDialContact;
import androidx.core.widget.TextViewCompat;
import utils.ContactUtils;
import shape.path.ActivityViews;
import ui.listeners.TouchWrapper;

import io.github.florent37.shapeofview.shapes.BubbleView;

public final class DialpadView {
    /**
     * Set only by updateContactName. It is true when the current number matched a contact, and the
     * name-view tap reads it to decide whether to open the add-contact screen.
     */
    public boolean hasContact = false;
    /**
     * Starts false and is never set in this class; KeypadHeightCheck sets it once the space above
     * the keypad is large enough.
     */
    public boolean keypadShown = false;
    public final Activity activity;
    public final ActivityLauncher settings;
    public final ActivityViews dialState;

    public final RelativeLayout keypadLayout;
    public final ConstraintLayout keypadContainer;
    public final TextView phoneNumberView;
    public final MaterialTextView contactNameView;
    public final BubbleView bubbleView;
    public final View dividerView;
    public final TextView copyButton;
    public final TextView pasteButton;
    public final LinearLayout digit0Button;
    public final LinearLayout digit1Button;
    public final LinearLayout digit2Button;
    public final LinearLayout digit3Button;
    public final LinearLayout digit4Button;
    public final LinearLayout digit5Button;
    public final LinearLayout digit6Button;
    public final LinearLayout digit7Button;
    public final LinearLayout digit8Button;
    public final LinearLayout digit9Button;
    public final LinearLayout starButton;
    public final LinearLayout hashButton;
    public final AppCompatImageView clearButton;
    public final AppCompatImageView callButton;
    public final DialerStore speedDialStore;

    // Maps a keypad letter to its digit; digits and symbols stay, a space stays, anything else is dropped
    public static String letterToDigit(String letter) {
        // Expects one character, as the paste loop passes. An unmatched character returns the
        // empty string, so appending the result drops it. Example: "(555) ABC-12" gives "555", "
        // ", "222" and "12", so the field reads "555 22212".
        String num = "";
        if ("ABCabc".contains(letter)) {
            num = "2";
        } else if ("DEFdef".contains(letter)) {
            num = "3";
        } else if ("GHIghi".contains(letter)) {
            num = "4";
        } else if ("JKLjkl".contains(letter)) {
            num = "5";
        } else if ("MNOmno".contains(letter)) {
            num = "6";
        } else if ("PQRSpqrs".contains(letter)) {
            num = "7";
        } else if ("TUVtuv".contains(letter)) {
            num = "8";
        } else if ("WXYZwxyz".contains(letter)) {
            num = "9";
        } else if ("0123456789*+#".contains(letter)) {
            // Digits and * + # pass through unchanged, so a pasted international number keeps its
            // leading plus sign.
            num = letter;
        } else if (letter.contains(" ")) {
            num = " ";
        }
        return num;
    }

    /**
     * Every findViewById here must find its view before the listener lines run, since each of
     * those lines dereferences its field; the activity's layout must already contain these ids.
     */
    public DialpadView(Activity activity, ActivityViews dialerState, ActivityLauncher settings) {
        this.activity = activity;
        this.dialState = dialerState;
        this.settings = settings;
        this.keypadLayout = activity.findViewById(R.id.keypad_layout);
        this.keypadContainer =  activity.findViewById(R.id.keypadCL);
        this.phoneNumberView =  activity.findViewById(R.id.textViewPhoneNumber);
        this.contactNameView =  activity.findViewById(R.id.txtDialContactName);
        this.bubbleView = activity.findViewById(R.id.shapeView);
        this.dividerView =  activity.findViewById(R.id.dividerView);
        this.copyButton =  activity.findViewById(R.id.loutCopy);
        this.pasteButton =  activity.findViewById(R.id.loutPaste);
        this.digit0Button =  activity.findViewById(R.id.lout_num0);
        this.digit1Button =  activity.findViewById(R.id.lout_num1);
        this.digit2Button =  activity.findViewById(R.id.lout_num2);
        this.digit3Button =  activity.findViewById(R.id.lout_num3);
        this.digit4Button =  activity.findViewById(R.id.lout_num4);
        this.digit5Button =  activity.findViewById(R.id.lout_num5);
        this.digit6Button = activity.findViewById(R.id.lout_num6);
        this.digit7Button =  activity.findViewById(R.id.lout_num7);
        this.digit8Button =  activity.findViewById(R.id.lout_num8);
        this.digit9Button =  activity.findViewById(R.id.lout_num9);
        this.starButton =  activity.findViewById(R.id.lout_numstar);
        this.hashButton =  activity.findViewById(R.id.lout_numhash);
        this.clearButton =  activity.findViewById(R.id.loutClear);
        this.callButton =  activity.findViewById(R.id.btn_call);
        this.speedDialStore = new DialerStore(activity);

        // From API 27 the compat helper is used; below that, only a view implementing
        // AutoSizeableTextView gets auto-size. Arguments are min 12, max 34, step 2 and unit 2,
        // which is TypedValue.COMPLEX_UNIT_SP. The number therefore shrinks from 34sp toward 12sp
        // in 2sp steps as it grows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.phoneNumberView, 12, 34, 2, 2);
        } else if (this.phoneNumberView instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView)this.phoneNumberView).setAutoSizeTextTypeUniformWithConfiguration(12, 34, 2, 2);
        }

        this.phoneNumberView.setIncludeFontPadding(false);
        // Each code picks a case in KeypadClickListener.onClick: 0 name, 8 number field, 9 copy,
        // 10 paste, 11 to 16 digits 0 to 5, 1 to 4 digits 6 to 9, 5 star, 6 hash and 7 call. Digit
        // 5's code 16 is handled by that listener's default branch.
        this.contactNameView.setOnClickListener(new KeypadClickListener(this, 0));
        this.phoneNumberView.setOnClickListener(new KeypadClickListener(this, 8));
        this.copyButton.setOnClickListener(new KeypadClickListener(this, 9));
        this.pasteButton.setOnClickListener(new KeypadClickListener(this, 10));
        this.digit0Button.setOnClickListener(new KeypadClickListener(this, 11));
        this.digit1Button.setOnClickListener(new KeypadClickListener(this, 12));
        this.digit2Button.setOnClickListener(new KeypadClickListener(this, 13));
        this.digit3Button.setOnClickListener(new KeypadClickListener(this, 14));
        this.digit4Button.setOnClickListener(new KeypadClickListener(this, 15));
        this.digit5Button.setOnClickListener(new KeypadClickListener(this, 16));
        this.digit6Button.setOnClickListener(new KeypadClickListener(this, 1));
        this.digit7Button.setOnClickListener(new KeypadClickListener(this, 2));
        this.digit8Button.setOnClickListener(new KeypadClickListener(this, 3));
        this.digit9Button.setOnClickListener(new KeypadClickListener(this, 4));
        this.starButton.setOnClickListener(new KeypadClickListener(this, 5));
        this.hashButton.setOnClickListener(new KeypadClickListener(this, 6));
        this.callButton.setOnClickListener(new KeypadClickListener(this, 7));
        // Clear gets a touch listener rather than a click listener, so its handler receives raw
        // touch events.
        this.clearButton.setOnTouchListener((new TouchWrapper(new PositionChangeListener(27, this))));
        // Long-press codes equal the digit: 0 appends "+" and 1 to 9 open speed dial for that
        // digit.
        this.digit0Button.setOnLongClickListener(new KeypadLongClickListener(this, 0));
        this.digit1Button.setOnLongClickListener(new KeypadLongClickListener(this, 1));
        this.digit2Button.setOnLongClickListener(new KeypadLongClickListener(this, 2));
        this.digit3Button.setOnLongClickListener(new KeypadLongClickListener(this, 3));
        this.digit4Button.setOnLongClickListener(new KeypadLongClickListener(this, 4));
        this.digit5Button.setOnLongClickListener(new KeypadLongClickListener(this, 5));
        this.digit6Button.setOnLongClickListener(new KeypadLongClickListener(this, 6));
        this.digit7Button.setOnLongClickListener(new KeypadLongClickListener(this, 7));
        this.digit8Button.setOnLongClickListener(new KeypadLongClickListener(this, 8));
        this.digit9Button.setOnLongClickListener(new KeypadLongClickListener(this, 9));
        // Nothing in the constructor sets keypadShown, so this check passes here and the task is
        // posted; post runs it later on the UI thread, after the constructor has returned.
        if (!this.keypadShown) {
            this.keypadLayout.post(new androidx.activity.CallScreenTask(27, this));
        }
    }


    /**
     * Appends one key's text to the end of the number, e.g. "55" plus "5" gives "555". It then
     * re-runs the contact lookup on the whole new number, so hasContact and the name line follow
     * each keystroke. The tip bubble closes on every key.
     */
    public final void appendDigit(String digit) {
        this.bubbleView.setVisibility(View.GONE);
        String number = this.phoneNumberView.getText().toString() + digit;
        this.phoneNumberView.setText(number);
        this.updateContactName(number);
        // Clear and the name are revealed together only on the first key after they were hidden;
        // showKeypad hides them again.
        if (this.clearButton.getVisibility() == View.GONE) {
            this.clearButton.setVisibility(View.VISIBLE);
            this.contactNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the entry stored under "speedDial_" plus the digit, e.g. "speedDial_3". An entry with
     * a number places the call at once, and an entry with an empty number does nothing. With no
     * entry, a dialog opens whose button hands the digit to ActionClickListener with code 12.
     */
    public final void speedDial(String digit) {
        SpeedDialContact entry = (SpeedDialContact) this.speedDialStore.getObject("speedDial_".concat(digit));

        if (entry != null) {
            String number = entry.number;
            if (number.equals("")) {
                return;
            }
            ContactUtils.placeCall(activity, number);
            return;
        }
        DialogUtils.showNumberUnblockDialog(activity, "Speed Dial", "set speed dial number", "Set", new ActionClickListener(this, 12, digit));
    }

    /**
     * A null name from ContactUtils means no match. The name line then shows the add-number
     * prompt, which the name tap turns into an add-contact screen.
     */
    public final void updateContactName(String num) {
        String contactName = ContactUtils.getContactName(activity, num);

        if (contactName != null) {
            this.contactNameView.setText(contactName);
            this.hasContact = true;
            return;
        }

        this.contactNameView.setText(activity.getString(R.string.add_number));
        this.hasContact = false;
    }

    /**
     * Resets the dialpad to an empty number and raises the keypad above its sibling views. The
     * name view is made INVISIBLE rather than GONE, so it keeps its space; the next appendDigit
     * shows it again.
     */
    public final void showKeypad() {
        this.bubbleView.setVisibility(View.GONE);
        this.keypadLayout.setVisibility(View.VISIBLE);
        this.keypadLayout.bringToFront();
        this.phoneNumberView.setText("");
        if (this.clearButton.getVisibility() == View.VISIBLE) {
            this.clearButton.setVisibility(View.GONE);
            this.contactNameView.setVisibility(View.INVISIBLE);
        }
    }
}
