package animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Resizes a view from one width and height to another by changing its layout params on every
 * frame, so the views beside it move along (the search field and its "Cancel" text).
 */
public final class SlideAnimation extends Animation {
    public final View view;
    public final float fromWidth;
    public final float fromHeight;
    public final float toWidth;
    public final float toHeight;

    public SlideAnimation(View view, float fromWidth, float fromHeight, float toWidth, float toHeight) {
        this.view = view;
        this.fromWidth = fromWidth;
        this.fromHeight = fromHeight;
        this.toWidth = toWidth;
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        // Linear and truncated, in pixels: from 200 to 300 at 0.5 gives 250. MATCH_PARENT or
        // WRAP_CONTENT would be interpolated as plain numbers, so both ends must be real sizes.
        params.width = (int) (this.fromWidth + (this.toWidth - this.fromWidth) * interpolatedTime);
        params.height = (int) (this.fromHeight + (this.toHeight - this.fromHeight) * interpolatedTime);
        // The params are changed in place, so a layout pass must be requested for them to apply.
        this.view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // The view's bounds change every frame.
        return true;
    }
}
