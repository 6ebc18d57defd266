package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener for the "hide" half of a cross-fade: once the view has faded out it is set GONE, so it
 * no longer takes touches or space. The owner is kept for the screen the fade belongs to.
 * kind 2 = CallLogActivity (all/missed tabs), 3 = WallpaperActivity (video/photo tabs),
 * 4 = ActivityViews (the recents tab's all/missed panels).
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;
    public final View view;

    public FadeOutListener(Object owner, int kind, View view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs when the fade is cancelled, which hides the view unless its listener was
        // replaced first. owner and kind play no part.
        this.view.setVisibility(View.GONE);
    }
}
