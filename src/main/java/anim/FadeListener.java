package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.call.screen.KeypadController;

/**
 * Listener for the "show" half of a cross-fade or slide, shared by several screens; kind selects
 * the owner.
 * kind 12 = KeypadController: the in-call keypad has slid out, so it is hidden and the call views
 *           it covered are shown again
 * kind 13 = CallLogActivity, 14 = WallpaperActivity, 15 = ActivityViews: a panel fades in. The
 *           listener replaces the FadeOutListener that the panel's animator may still hold from
 *           an earlier fade-out, so the panel that is being shown is not hidden when a cancelled
 *           fade-out ends; nothing else happens at the end.
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public FadeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 12: {
                // The target is cast only for kind 12; kinds 13 to 15 never read it.
                KeypadController keypadController = (KeypadController) this.target;
                keypadController.dialerView.setVisibility(View.GONE);
                keypadController.topLayout.setVisibility(View.VISIBLE);
                keypadController.fullScreenLayout.setVisibility(View.VISIBLE);
                keypadController.callerText.setVisibility(View.VISIBLE);
                // onAnimationEnd also runs after cancel(), so a cancelled slide-out still hides
                // the keypad and clears the flag.
                keypadController.keypadVisible = false;
                return;
            }
            default:
                // The adapter's end does nothing, so kinds 13 to 15 only take the place of the
                // fade-out listener.
                super.onAnimationEnd(animation);
        }
    }
}
