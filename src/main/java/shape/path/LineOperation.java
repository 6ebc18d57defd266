/*
 * Appends a line whose end point (x, y) is in untransformed coordinates: the path is mapped back
 * by the inverse, extended, then mapped forward again.
 */
package shape.path;

import android.graphics.Matrix;
import android.graphics.Path;

/** Defines a line to a certain point. */
public final class LineOperation extends ShapeOperation {
  public float x;
  public float y;

  @Override
  public final void apply(Matrix transform, Path path) {
    Matrix inverse = this.matrix;
    transform.invert(inverse);
    path.transform(inverse);
    path.lineTo(x, y);
    path.transform(transform);
  }

}
