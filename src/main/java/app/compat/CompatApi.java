/*
 * Static pass-through helpers that put platform calls for content deletion, SDK extension
 * versions, window insets, insets animations and system bar appearance behind one class. No state
 * is kept, and each method hands its arguments straight to the platform.
 */
package app.compat;

import android.content.ContentResolver;
import android.graphics.Insets;
import android.net.Uri;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;

public abstract class CompatApi {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int deleteUri(ContentResolver contentResolver, Uri uri) {
        // The null extras bundle means no selection or query arguments, so the delete applies to
        // the URI alone and returns the platform's count of deleted rows.
        return contentResolver.delete(uri, null);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, DecelerateInterpolator interpolator, long duration) {
        return new WindowInsetsAnimation(typeMask, interpolator, duration);
    }

    public static void noOp() {
    }

    public static void setInsetsAt(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // setSystemBarsAppearance takes the flags to set, then the mask of flags to change.
        // Passing the same value for both turns that bit on, and the clear variants below pass 0
        // with the mask to turn it off.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
