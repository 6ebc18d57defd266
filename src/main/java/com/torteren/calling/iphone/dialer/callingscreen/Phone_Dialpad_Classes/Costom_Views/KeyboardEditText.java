/*
 * An edit text that gives up its focus when the Back key is released before the input method
 * handles it; the other overrides only pass calls through to the superclass.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import listeners.OnKeyboardListener;

public class KeyboardEditText extends AppCompatEditText {

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardListener(OnKeyboardListener l) {
        // The listener is ignored.
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction,
                                        Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Handles hiding the keyboard with the "Back" key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Drop the focus by toggling focusability.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Turning focusability off clears the current focus, and setting both flags back
                // right away lets the field be tapped and focused again.
                setFocusable(false);
                setFocusable(true);
                setFocusableInTouchMode(true);
            }
        }
        // The Back event still goes to the superclass for both down and up actions, so its usual
        // handling is kept.
        return super.onKeyPreIme(keyCode, event);
    }
}
