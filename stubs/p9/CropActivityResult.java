// Stand-in for Android-Image-Cropper's CropImage.ActivityResult (not served): the crop result that
// CropImageActivity puts in its result Intent as "CROP_IMAGE_EXTRA_RESULT".
package p9;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels only the crop Uri; the library's ActivityResult also parcels its error, crop rectangles
 * and rotation.
 */
public final class CropActivityResult extends CropResult implements Parcelable {
    public static final Creator<CropActivityResult> CREATOR = new Creator<CropActivityResult>() {
        @Override
        public CropActivityResult createFromParcel(Parcel in) {
            return new CropActivityResult((Uri) in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public CropActivityResult[] newArray(int size) {
            return new CropActivityResult[size];
        }
    };

    public CropActivityResult(Uri uri) {
        super(uri);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
