/*
 * Builds a shape outline as a list of replayable line operations plus an ordered list of edges,
 * while tracking the current end point and heading. Each lineTo queues an operation and records an
 * arc edge for any turn, followed by the line edge. applyTo replays only the operations onto a
 * Path. reset clears both lists and must run before a new outline is built.
 */
package shape.path;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/** A utility class to generate a Path using a series of lineTo operations. */
public final class ShapePath {

  /**
   * Only LineOperation instances are added here; applyTo casts every element to ShapeOperation.
   */
  public final ArrayList operations = new ArrayList();
  /**
   * Holds ArcEdge and LineEdge entries in drawing order; arcs are recorded only here, never in
   * operations.
   */
  public final ArrayList edges = new ArrayList();
  public float startX;
  public float startY;
  public float endX;
  public float endY;
  /**
   * Heading in degrees; the constructor starts it at 270.
   */
  public float currentAngle;
  public float endAngle;

  public ShapePath(){
    reset(0, 0, 270, 0);
  }

  public final void addArc(float angle) {
    if (currentAngle == angle) {
      return;
    }
    // Wraps the turn into the 0 to 360 range, e.g. from 270 to 0 gives (0 - 270 + 360) % 360 = 90.
    // A turn over 180, such as 270 to 180 giving 270, adds no arc and leaves currentAngle
    // unchanged.
    float sweepAngle = ((angle - currentAngle) + 360f) % 360f;
    if (sweepAngle > 180f) {
      return;
    }

    // The arc's bounds all sit on the current end point, so the arc is recorded with zero size.
    ArcOperation arcOperation =
        new ArcOperation(
                endX,
            endY,
                endX,
            endY);
    arcOperation.startAngle = currentAngle;
    arcOperation.sweepAngle = sweepAngle;
    edges.add(new ArcEdge(arcOperation));
    currentAngle = angle;
  }

  public final void applyTo(Matrix transform, Path path) {
    for (int i = 0; i < operations.size(); i++) {
      ShapeOperation operation = (ShapeOperation)operations.get(i);
      operation.apply(transform, path);
    }
  }

  /**
   * Adds a line from the current end point to the given point and records its edge,
   * inserting an arc edge for the change of angle first.
   */
  public final void lineTo(float x, float y) {
    LineOperation operation = new LineOperation();
    operation.x = x;
    operation.y = y;
    operations.add(operation);

    // Built from the old end point before endX and endY are updated below, so the edge runs from
    // the previous end to (x, y).
    LineEdge line = new LineEdge(operation, endX, endY);

    float newAngle = line.getAngle() + 270f;
    float newEndAngle = line.getAngle() + 270f;
    // Called before the line is added so that the arc edge comes before the line edge in edges.
    addArc(newAngle);
    edges.add(line);
    currentAngle = newEndAngle;
    endX = x;
    endY = y;
  }

  public final void reset(float startX, float startY, float startAngle, float sweepAngle) {
    this.startX = startX;
    this.startY = startY;
    this.endX = startX;
    this.endY = startY;
    this.currentAngle = startAngle;
    // For example, a start of 270 with a sweep of 180 gives 450 % 360 = 90.
    this.endAngle = (startAngle + sweepAngle) % 360f;
    operations.clear();
    edges.clear();
  }

}
