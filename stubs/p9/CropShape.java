// Stand-in for Android-Image-Cropper's CropImageView.CropShape (not served): a rectangular or an
// oval crop.
package p9;

public enum CropShape {
    RECTANGLE,
    OVAL
}
