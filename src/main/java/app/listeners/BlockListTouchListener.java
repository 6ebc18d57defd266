/*
 * Gives pressed feedback on two block list controls. Each is dimmed to 30% opacity on touch-down
 * and restored to full opacity when the touch ends. Id 0 drives backLayout and any other id drives
 * addText.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.BlockListActivity;
import java.util.Objects;

public final class BlockListTouchListener implements View.OnTouchListener {
    public final int id;
    public final BlockListActivity activity;

    public BlockListTouchListener(BlockListActivity blockListActivity, int id) {
        this.id = id;
        this.activity = blockListActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.id) {
            case 0:
                BlockListActivity blockListActivity = this.activity;
                Objects.requireNonNull(blockListActivity);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    blockListActivity.backLayout.setAlpha(0.3f);
                    // Every path returns false, so the touch is not consumed and the view's own
                    // click listener still fires.
                    return false;
                } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
                    return false;
                } else {
                    blockListActivity.backLayout.setAlpha(1.0f);
                    return false;
                }
            default:
                BlockListActivity blockListActivity2 = this.activity;
                blockListActivity2.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    blockListActivity2.addText.setAlpha(0.3f);
                    return false;
                } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
                    return false;
                } else {
                    blockListActivity2.addText.setAlpha(1.0f);
                    return false;
                }
        }
    }
}
