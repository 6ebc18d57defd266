// Stand-in for Android-Image-Cropper's CropImageView.CropResult (not served): uri is the Uri of
// the written crop.
package p9;

import android.net.Uri;

public class CropResult {
    public final Uri uri;

    public CropResult(Uri uri) {
        this.uri = uri;
    }
}
