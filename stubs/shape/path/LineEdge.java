// Stand-in for Material's ShapePath.LineShadowOperation.
package shape.path;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;

import shadow.ShadowPainter;

/** The shadow of a straight edge, from the start point to the end of its LineOperation. */
public final class LineEdge extends DrawOperation {
  public final LineOperation operation;
  public final float startX;
  public final float startY;

  public LineEdge(LineOperation operation, float startX, float startY) {
    this.operation = operation;
    this.startX = startX;
    this.startY = startY;
  }

  /** The edge's direction in degrees; a line along the x axis gives 0. */
  public final float getAngle() {
    return (float) Math.toDegrees(Math.atan((operation.y - startY) / (operation.x - startX)));
  }

  @Override
  public final void draw(Matrix transform, ShadowPainter shadowPainter, int elevation, Canvas canvas) {
    // A rectangle as long as the edge, rotated onto it, filled with a gradient that fades out
    // over elevation pixels away from the shape.
    float length = (float) Math.hypot(operation.y - startY, operation.x - startX);
    RectF bounds = new RectF(0, -elevation, length, 0);
    Matrix edgeMatrix = this.matrix;
    edgeMatrix.set(transform);
    edgeMatrix.preTranslate(startX, startY);
    edgeMatrix.preRotate(getAngle());
    int[] colors = ShadowPainter.ambientColors;
    colors[0] = shadowPainter.endAlpha;
    colors[1] = shadowPainter.midAlpha;
    colors[2] = shadowPainter.startAlpha;
    shadowPainter.edgePaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, colors, ShadowPainter.ambientStops, Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(edgeMatrix);
    canvas.drawRect(bounds, shadowPainter.edgePaint);
    canvas.restore();
  }
}
