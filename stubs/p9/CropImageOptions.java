// Stand-in for Android-Image-Cropper's CropImageOptions (not served), with the options the app sets:
// the crop shape, the guidelines, a fixed aspect ratio and its value, and the output Uri.
package p9;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds and parcels only six of the library's options, keeping its defaults; validate checks just
 * the aspect ratio, where the library's CropImageOptions also checks zoom, sizes and output
 * quality.
 */
public final class CropImageOptions implements Parcelable {
    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.cropShape = CropShape.values()[in.readInt()];
            options.guidelines = Guidelines.values()[in.readInt()];
            options.fixAspectRatio = in.readInt() != 0;
            options.aspectRatioX = in.readInt();
            options.aspectRatioY = in.readInt();
            options.outputUri = in.readParcelable(Uri.class.getClassLoader());
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    public CropShape cropShape = CropShape.RECTANGLE;
    public Guidelines guidelines = Guidelines.ON_TOUCH;
    public boolean fixAspectRatio = false;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public Uri outputUri = Uri.EMPTY;

    /** Checks the options before they are sent to CropImageActivity. */
    public void validate() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cropShape.ordinal());
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeParcelable(outputUri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
