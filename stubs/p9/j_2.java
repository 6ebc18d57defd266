// Stand-in for Android-Image-Cropper's CropImageView.CropResult (not served): o is the Uri of the
// written crop.
package p9;

import android.net.Uri;

public class j_2 {
    public final Uri o;

    public j_2(Uri uri) {
        this.o = uri;
    }
}
