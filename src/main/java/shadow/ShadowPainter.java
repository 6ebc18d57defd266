package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * Holds the path, paints and gradient arrays used to draw a shadow in a single color.
 */
public final class ShadowPainter {

    public final Path shadowPath;

    // Transparent paint.
    public final Paint clearPaint;

    // Paint objects that are used to draw the edges/corners.
    public final Paint shadowPaint;
    public final Paint edgePaint;
    public final Paint cornerPaint;

    // The shadow color at decreasing alpha levels.
    public int startAlpha;
    public int midAlpha;
    public int endAlpha;

    /**
     * These arrays are static, so every painter shares them; filling them for one color changes
     * them for all instances.
     */
    public static final int[] ambientColors = new int[3];
    public static final float[] ambientStops = {0, 0.5f, 1};

    public static final int[] spotColors = new int[4];
    /**
     * The first two stops are both 0, so the second color starts with no fade from the first.
     */
    public static final float[] spotStops = {0, 0, 0.5f, 1};

    public ShadowPainter() {

        shadowPath = new Path();

        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);

        // init the main Paint used for painting all the shadow.
        shadowPaint = new Paint();
        // Must run after shadowPaint is built, because setShadowColor writes to it.
        setShadowColor(Color.BLACK);

        // init the Paint used for the edges around the inner content.
        edgePaint = new Paint(Paint.DITHER_FLAG);
        edgePaint.setStyle(Paint.Style.FILL);

        // corner paint is initialized based on the edgePaint.
        cornerPaint = new Paint(edgePaint);

    }


    public final void setShadowColor(int color) {
            // Alpha steps 0x44, 0x14 and 0x00, about 27%, 8% and 0% opacity of the given color.
            startAlpha = ColorUtils.setAlphaComponent(color, 0x44);
            midAlpha = ColorUtils.setAlphaComponent(color, 0x14);
            endAlpha = ColorUtils.setAlphaComponent(color, 0x00);

        shadowPaint.setColor(startAlpha);
    }

}
