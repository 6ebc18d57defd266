/*
 * Gives pressed feedback on QuickResponseActivity by dimming a fixed activity view, backLayout in
 * mode 0 and addText otherwise, for the length of a touch, whichever view the listener is attached
 * to.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.QuickResponseActivity;

/**
 * Touch listener shared by two views on QuickResponseActivity.
 * mode 0 = backLayout: dims view while pressed.
 * other  = addText: dims view while pressed.
 */
public final class QuickResponseTouchListener implements View.OnTouchListener {

    public final int mode;
    public final QuickResponseActivity activity;

    public QuickResponseTouchListener(QuickResponseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.activity.backLayout.setAlpha(0.3f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    this.activity.backLayout.setAlpha(1.0f);
                }
                break;
            }
            default: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.activity.addText.setAlpha(0.3f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    this.activity.addText.setAlpha(1.0f);
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
