/*
 * Routes each keypad tap to the shared KeypadController according to the action number given when
 * the controller wired the listener. Actions 6 to 12 type 1 to 7, action 13 types 8, and 0 types
 * 9. Actions 1, 2 and 3 type 0, star and hash. All of these go through appendDigit. Action 4
 * declines the call through BitmapLoader, and action 5 slides the dialer view down.
 */
package app.call.screen;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import anim.FadeListener;
import calls.BitmapLoader;

// One listener class for every keypad button; the action picks the button.
public final class KeypadClickListener implements View.OnClickListener {
    public final int action;
    public final KeypadController keypad;

    public KeypadClickListener(KeypadController keypad, int action) {
        this.action = action;
        this.keypad = keypad;
    }

    @Override
    public final void onClick(View view) {
        KeypadController keypadController = this.keypad;
        switch (action) {
            // Action 13 is the only number the controller assigns that reaches default, giving
            // '8'; any unlisted number would also type 8.
            default: {
                KeypadController.appendDigit(keypadController, '8');
                return;
            }
            case 12: {
                KeypadController.appendDigit(keypadController, '7');
                return;
            }
            case 11: {
                KeypadController.appendDigit(keypadController, '6');
                return;
            }
            case 10: {
                KeypadController.appendDigit(keypadController, '5');
                return;
            }
            case 9: {
                KeypadController.appendDigit(keypadController, '4');
                return;
            }
            case 8: {
                KeypadController.appendDigit(keypadController, '3');
                return;
            }
            case 7: {
                KeypadController.appendDigit(keypadController, '2');
                return;
            }
            case 6: {
                KeypadController.appendDigit(keypadController, '1');
                return;
            }
            case 5: {
                // Without a dialer view in the layout, hiding does nothing.
                if (keypadController.dialerView == null) return;
                // A 200 ms slide-out; what follows the animation is left to FadeListener.
                YoYo.with(Techniques.SlideOutDown).withListener(new FadeListener(12, keypadController)).duration(200L).playOn(keypadController.dialerView);
                return;
            }
            case 4: {
                BitmapLoader.declineCall(keypadController.activity);
                return;
            }
            case 3: {
                KeypadController.appendDigit(keypadController, '#');
                return;
            }
            case 2: {
                KeypadController.appendDigit(keypadController, '*');
                return;
            }
            case 1: {
                KeypadController.appendDigit(keypadController, '0');
                return;
            }
            // Action 0 leaves the switch and types '9' below.
            case 0:
        }
        KeypadController.appendDigit(keypadController, '9');
    }
}
