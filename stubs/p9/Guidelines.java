// Stand-in for Android-Image-Cropper's CropImageView.Guidelines (not served): when the crop grid
// lines show. The stand-in CropImageActivity crops at once and shows no grid.
package p9;

public enum Guidelines {
    OFF,
    ON_TOUCH,
    ON
}
