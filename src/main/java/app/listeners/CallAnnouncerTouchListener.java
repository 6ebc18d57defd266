/*
 * Gives pressed feedback on two call announcer controls. Each is dimmed to 30% opacity on
 * touch-down and restored to full opacity when the touch ends. Id 0 drives backLayout and any
 * other id drives saveText.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;
import java.util.Objects;

public final class CallAnnouncerTouchListener implements View.OnTouchListener {
    public final int id;
    public final CallAnnouncerActivity activity;

    public CallAnnouncerTouchListener(CallAnnouncerActivity callAnnouncerActivity, int id) {
        this.id = id;
        this.activity = callAnnouncerActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.id) {
            case 0:
                CallAnnouncerActivity callAnnouncerActivity = this.activity;
                Objects.requireNonNull(callAnnouncerActivity);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    callAnnouncerActivity.backLayout.setAlpha(0.3f);
                    // Returning false leaves the event unconsumed, so clicks on the same view are
                    // still delivered.
                    return false;
                } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
                    return false;
                } else {
                    callAnnouncerActivity.backLayout.setAlpha(1.0f);
                    return false;
                }
            default:
                CallAnnouncerActivity callAnnouncerActivity2 = this.activity;
                callAnnouncerActivity2.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    callAnnouncerActivity2.saveText.setAlpha(0.3f);
                    return false;
                } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
                    return false;
                } else {
                    callAnnouncerActivity2.saveText.setAlpha(1.0f);
                    return false;
                }
        }
    }
}
