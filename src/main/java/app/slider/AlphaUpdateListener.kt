/*
 * Sets the drawable's alpha from an integer animator on each frame and redraws the slider so the
 * change shows.
 */
package app.slider

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

import com.ncorti.slidetoact.SlideToActView

class AlphaUpdateListener(val drawable: Drawable, val slider: SlideToActView?) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        drawable.alpha = animation.getAnimatedValue() as Int
        slider!!.invalidate()

    }
}
