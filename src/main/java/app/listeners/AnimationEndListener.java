/*
 * Runs one of three end-of-animation reactions picked by a fixed mode: none, showing or hiding a
 * preview's blur button, or hiding a holder's view and queuing a follow-up task. The target is
 * cast to the mode's expected type only when the animation ends.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;

import app.anim.AnimatedViewHolder;

/**
 * Shared animation-end listener.
 * mode 0 = does nothing
 * mode 1 = shows the blur button only for ".jpg" previews (target: PreviewSetActivity)
 * other  = hides the holder's view and posts a follow-up runnable (target: AnimatedViewHolder)
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final int mode;
    public final Object target;

    public AnimationEndListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                break;
            case 1: {
                PreviewSetActivity activity = (PreviewSetActivity) this.target;
                View blurBtn = activity.blurButton;
                // The match is exact and case-sensitive, so ".JPG" or ".jpeg" leaves the button
                // gone.
                blurBtn.setVisibility(activity.extension.equals(".jpg") ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                AnimatedViewHolder h = (AnimatedViewHolder) this.target;
                h.animatedView.setVisibility(View.GONE);
                // Posting queues the task to run after this callback returns, by which time the
                // view is already gone.
                h.animatedView.post(new androidx.activity.ScreenUpdateTask(5, this));
                break;
            }
        }
    }
}
