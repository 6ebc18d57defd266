/*
 * Maps progress t to 1 − e^(−t/decay)·cos(frequency·t), starting at 0 and oscillating toward 1.
 */
package app.listeners;

import android.view.animation.Interpolator;

/** Damped-cosine spring interpolator. */
public final class DampedCosineInterpolator implements Interpolator {

    public double decay;
    public double frequency;

    @Override
    public float getInterpolation(float input) {
        double exp = Math.pow(2.718281828459045, -input / this.decay) * -1.0;
        // With decay 0.2 and frequency 20, t = 1 gives about 0.997.
        return (float) ((Math.cos(this.frequency * ((double) input)) * exp) + 1.0);
    }
}
