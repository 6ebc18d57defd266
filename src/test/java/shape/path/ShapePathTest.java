/*
 * Checks how ShapePath records lines as edges and applies them through a matrix to an Android
 * Path, and which turns between lines get a corner arc.
 */
package shape.path;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathTest {

    @Test
    public void linesAreDrawnAsAnOutlineInTheTransformedSpace() {
        ShapePath shape = new ShapePath();
        shape.lineTo(100, 0);
        shape.lineTo(100, 50);
        shape.lineTo(0, 50);
        Path path = new Path();
        Matrix transform = new Matrix();
        transform.setTranslate(10, 20);
        shape.applyTo(transform, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The outline starts at the origin, so bounds of 0..100 by 0..50 shifted by (10, 20) give
        // 10, 20, 110, 70.
        assertEquals(new RectF(10, 20, 110, 70), bounds);
    }

    @Test
    public void onlyTurnsOfAtMostHalfARoundGetACornerEdge() {
        ShapePath shape = new ShapePath();
        shape.lineTo(100, 0);
        shape.lineTo(100, 100);   // a right turn: 90 degrees
        shape.lineTo(200, 200);   // a turn of 315 degrees: no corner
        // Three lines plus one corner: the arc for the first turn sits between the first two
        // lines, and the 315-degree turn adds none.
        assertEquals(4, shape.edges.size());
        ArcEdge corner = (ArcEdge) shape.edges.get(1);
        assertEquals(270f, corner.operation.startAngle, 0f);
        assertEquals(90f, corner.operation.sweepAngle, 0f);
        assertEquals(315f, shape.currentAngle, 0f);
    }
}
