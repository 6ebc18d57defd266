package touch;

import android.view.MotionEvent;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.SpeedDialActivity;

/**
 * Dims the speed dial screen's back control while it is pressed (kind 1), as the block list's
 * BlockListTouchListener does. Returning false leaves the event to the click listener.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public GestureTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Whatever kind holds, target must be a SpeedDialActivity.
        SpeedDialActivity activity = (SpeedDialActivity) this.target;
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.backLayout.setAlpha(0.3f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activity.backLayout.setAlpha(1.0f);
        }
        return false;
    }
}
