// Stand-in for Material's ShapePath.ArcShadowOperation.
package shape.path;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import shadow.ShadowPainter;

/** The shadow of a corner, drawn around the arc of its ArcOperation. */
public final class ArcEdge extends DrawOperation {
  public final ArcOperation operation;

  public ArcEdge(ArcOperation operation) {
    this.operation = operation;
  }

  @Override
  public final void draw(Matrix transform, ShadowPainter shadowPainter, int elevation, Canvas canvas) {
    // Always shades outward; Material shades inside the corner when sweepAngle is negative.
    RectF bounds = new RectF(operation.left, operation.top, operation.right, operation.bottom);
    bounds.inset(-elevation, -elevation);
    float radius = bounds.width() / 2f;
    // A corner of zero size (as ShapePath's turns are) and no elevation draws nothing.
    if (radius <= 0) {
      return;
    }
    int[] colors = ShadowPainter.spotColors;
    colors[0] = 0;
    colors[1] = shadowPainter.startAlpha;
    colors[2] = shadowPainter.midAlpha;
    colors[3] = shadowPainter.endAlpha;
    // The gradient starts at the arc and fades out over the elevation.
    float startRatio = 1f - (elevation / radius);
    float[] stops = ShadowPainter.spotStops;
    stops[1] = startRatio;
    stops[2] = startRatio + ((1f - startRatio) / 2f);
    shadowPainter.cornerPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, colors, stops, Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(transform);
    canvas.drawArc(bounds, operation.startAngle, operation.sweepAngle, true, shadowPainter.cornerPaint);
    canvas.restore();
  }
}
