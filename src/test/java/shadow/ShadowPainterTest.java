/*
 * Draws two edges of a square through ShadowPainter onto a real bitmap. It checks that the shadow
 * lies outside the outline, is drawn in the set colour and fades with distance.
 */
package shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import shape.path.DrawOperation;
import shape.path.ShapePath;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShadowPainterTest {

    @Test
    public void outlineShadowFadesOutwardsInTheShadowColor() {
        ShapePath square = new ShapePath();   // the top and right edges of a 40 x 40 square
        square.lineTo(40, 0);
        square.lineTo(40, 40);
        ShadowPainter painter = new ShadowPainter();
        painter.setShadowColor(Color.RED);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix transform = new Matrix();
        // Shifts the square so that its top edge runs along y = 20 from x = 20 to 60 and its right
        // edge runs along x = 60.
        transform.setTranslate(20, 20);
        for (Object edge : square.edges) {
            ((DrawOperation) edge).draw(transform, painter, 10, canvas);
        }
        int nearTopEdge = bitmap.getPixel(40, 19);
        // One pixel above the top edge the shadow is pure red at no more than 0x44 alpha; nine
        // pixels out, at y = 11, it has faded below 15.
        assertTrue(Color.alpha(nearTopEdge) > 50 && Color.alpha(nearTopEdge) <= 0x44);
        assertEquals(255, Color.red(nearTopEdge));
        assertEquals(0, Color.green(nearTopEdge));
        assertTrue(Color.alpha(bitmap.getPixel(40, 11)) < 15);
        assertTrue(Color.alpha(bitmap.getPixel(61, 30)) > 50);   // the right edge
        assertTrue(Color.alpha(bitmap.getPixel(62, 18)) > 20);   // around the top right corner
        assertEquals(0, bitmap.getPixel(40, 30));                // inside the outline
    }
}
