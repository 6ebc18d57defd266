/*
 * Gives press feedback on the history detail screen. Flags 0 fades backLayout, and any other value
 * fades editText, whichever view was touched. The view goes to 0.3 alpha on ACTION_DOWN and back
 * to full on action 1 or 3 (up or cancel). Every branch returns false, so the touch is never
 * consumed and the view's own click handling still runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;

public final class HistoryTouchListener implements View.OnTouchListener {
    public final int flags;
    public final CallHistoryDetailActivity pActivity;

    public HistoryTouchListener(CallHistoryDetailActivity activity, int flags) {
        this.flags = flags;
        this.pActivity = activity;
    }

    // Dims the touched view while pressed and restores it on release or cancel.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int flag = this.flags;
        CallHistoryDetailActivity uhActivity = this.pActivity;
        if (flag != 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                uhActivity.editText.setAlpha(0.3f);
                return false;
            } else if (event.getAction() != 1 && event.getAction() != 3) {
                // Any other action, such as a move, leaves the alpha as it is.
                return false;
            } else {
                uhActivity.editText.setAlpha(1.0f);
                return false;
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                uhActivity.backLayout.setAlpha(0.3f);
                return false;
            } else if (event.getAction() != 1 && event.getAction() != 3) {
                return false;
            } else {
                uhActivity.backLayout.setAlpha(1.0f);
                return false;
            }
        }
    }
}
