// Stand-in for Android-Image-Cropper's CropImageOptions (not served), with the options the app sets:
// n crop shape, q guidelines, y fixed aspect ratio, z:A the aspect ratio, S the output Uri.
package p9;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class i_2 implements Parcelable {
    public static final Creator<i_2> CREATOR = new Creator<i_2>() {
        @Override
        public i_2 createFromParcel(Parcel in) {
            i_2 options = new i_2();
            options.n = k_2.values()[in.readInt()];
            options.q = l_2.values()[in.readInt()];
            options.y = in.readInt() != 0;
            options.z = in.readInt();
            options.A = in.readInt();
            options.S = in.readParcelable(Uri.class.getClassLoader());
            return options;
        }

        @Override
        public i_2[] newArray(int size) {
            return new i_2[size];
        }
    };

    public k_2 n = k_2.RECTANGLE;
    public l_2 q = l_2.ON_TOUCH;
    public boolean y = false;
    public int z = 1;
    public int A = 1;
    public Uri S = Uri.EMPTY;

    /** Checks the options before they are sent to CropImageActivity. */
    public void a() {
        if (z <= 0 || A <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(n.ordinal());
        dest.writeInt(q.ordinal());
        dest.writeInt(y ? 1 : 0);
        dest.writeInt(z);
        dest.writeInt(A);
        dest.writeParcelable(S, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
