package shape.path;

import android.graphics.Canvas;
import android.graphics.Matrix;

import shadow.ShadowPainter;

public abstract class DrawOperation {

  /**
   * Shared identity matrix; callers must not modify it, since every instance sees the same object.
   */
  public static final Matrix identity = new Matrix();
  public final Matrix matrix = new Matrix();

  /** Draws this operation on given canvas with the given parameters. */
  public abstract void draw(
          Matrix matrix,
          ShadowPainter shadowPainter,
          int elevation,
          Canvas canvas);

}
