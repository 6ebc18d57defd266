/*
 * Shared helpers for dialog and image code: Glide request option sets built once in a static
 * block, a dp to pixel conversion, a network check, and a no-network alert. showNoNetworkDialog
 * builds the alert and hands it to ButtonColorOnShowListener so the OK button is recolored after
 * it appears.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public abstract class DimensUtils {

    public static final String[] VIDEO_CALL_PACKAGES = new String[]{"com.whatsapp", "com.whatsapp.w4b", "com.google.android.apps.tachyon"};

    public static final RequestOptions defaultOptions;
    public static final RequestOptions placeholderOptions;
    /**
     * Catalogue thumbnails: empty placeholder while loading, original size.
     */
    public static final RequestOptions thumbOptions;
    /**
     * Theme previews, loaded like the catalogue thumbnails.
     */
    public static final RequestOptions DEFAULT_OPTIONS;
    /**
     * Frames of the saved theme videos, shown like the current theme's thumbnail.
     */
    public static final RequestOptions thumbnailOptions;

    static {
        // One automatic disk cache policy is shared by every option set built below.
        DiskCacheStrategy policy = DiskCacheStrategy.AUTOMATIC;

        placeholderOptions = new RequestOptions()
                .placeholder(R.drawable.trans)
                .diskCacheStrategy(policy)
                .centerCrop();

        // Integer.MIN_VALUE is Glide's original-size marker, so thumbnails load at their source
        // dimensions instead of the target view's size.
        thumbOptions = new RequestOptions()
                .placeholder(R.drawable.empty_place)
                .diskCacheStrategy(policy)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        // Aliases, not copies: DEFAULT_OPTIONS is the same object as thumbOptions and
        // thumbnailOptions the same as placeholderOptions, so each pair always behaves alike.
        DEFAULT_OPTIONS = thumbOptions;
        thumbnailOptions = placeholderOptions;

        defaultOptions = new RequestOptions()
                .circleCrop()
                .diskCacheStrategy(policy)
                .centerCrop();
    }

    /**
     * Uses the system display density, not a context's; the product is truncated toward zero, so
     * 10 dp at density 2.75 gives 27 px.
     */
    public static int dpToPx(int dp){
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((float)dp * density);
    }

    public static boolean isNetworkConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, which also returns false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showNoNetworkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String string = context.getString(R.string.check_net);
        builder.setMessage(string);
        // Not cancelable, so back presses and outside taps do not dismiss it; the dialog is left
        // to close through its OK button.
        builder.setCancelable(false);

        String string2 = context.getString(R.string.ok);
        OkClickListener okListener = new OkClickListener();
        builder.setPositiveButton(string2, okListener);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new ButtonColorOnShowListener(dialog, context));
        dialog.show();
    }
}
