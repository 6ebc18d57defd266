// Stand-in for Android-Image-Cropper's CropImage.ActivityResult (not served): the crop result that
// CropImageActivity puts in its result Intent as "CROP_IMAGE_EXTRA_RESULT".
package p9;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class g_2 extends j_2 implements Parcelable {
    public static final Creator<g_2> CREATOR = new Creator<g_2>() {
        @Override
        public g_2 createFromParcel(Parcel in) {
            return new g_2((Uri) in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public g_2[] newArray(int size) {
            return new g_2[size];
        }
    };

    public g_2(Uri uri) {
        super(uri);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(o, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
