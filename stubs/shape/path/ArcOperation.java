// Stand-in for Material's ShapePath.PathArcOperation.
package shape.path;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/** Defines an arc inside the given bounds, from startAngle through sweepAngle degrees. */
public final class ArcOperation extends ShapeOperation {
  public final float left;
  public final float top;
  public final float right;
  public final float bottom;
  public float startAngle;
  public float sweepAngle;

  public ArcOperation(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public final void apply(Matrix transform, Path path) {
    // Like LineOperation, the arc is added in untransformed coordinates.
    Matrix inverse = this.matrix;
    transform.invert(inverse);
    path.transform(inverse);
    path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
    path.transform(transform);
  }
}
