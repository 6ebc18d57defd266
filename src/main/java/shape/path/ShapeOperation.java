package shape.path;

import android.graphics.Matrix;
import android.graphics.Path;

/** An abstract class defining a shape operation. */
public abstract class ShapeOperation {

  /**
   * Scratch matrix reused by subclasses on every apply, so one operation must not be applied from
   * two threads at once.
   */
  public final Matrix matrix = new Matrix();

  /** Applies this operation to the given path, using the given transform. */
  public abstract void apply(Matrix transform, Path path);
}
