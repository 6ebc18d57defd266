package shape.path;

import com.google.android.material.shape.ShapeAppearanceModel;

/** A callback that receives a new shape appearance model. */
public interface ShapeAppearityObserver {

  /**
   * Called with each new shape appearance model.
   */
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
