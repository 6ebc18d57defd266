package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.call.DialogBuilder;
import app.call.DialogParams;
import app.call.AppDialog2;

import diskcache.CachePolicy;
import diskcache.FixedCachePolicy;

import imaging.ImageRequestOptions;

/**
 * Static helpers for image request options, pixel sizes and a no-network prompt.
 */
public abstract class DimensUtils {

    /**
     * Package names used to check which messaging apps are installed.
     */
    public static final String[] whatsAppPackages = new String[]{"com.whatsapp", "com.whatsapp.w4b", "com.google.android.apps.tachyon"};

    public static final ImageRequestOptions defaultOptions;
    public static final ImageRequestOptions placeholderOptions;

    static {
        FixedCachePolicy policy = CachePolicy.DEFAULT;

        // Each chained call returns the base options type, so every step is cast back to
        // ImageRequestOptions.
        placeholderOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions()
                .placeholder(R.drawable.trans))
                .diskCacheStrategy(policy))
                .centerCrop();

        ImageRequestOptions options = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions()
                .placeholder(R.drawable.empty_place))
                .diskCacheStrategy(policy))
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        defaultOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions()
                .circleCrop())
                .diskCacheStrategy(policy))
                .centerCrop();
    }

    /**
     * Uses the system display density, not a context's, and truncates toward zero: 16 dp at
     * density 2.75 gives 44 px, at 1.5 gives 24.
     */
    public static int dpToPx(int dp){
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((float)dp * density);
    }

    /**
     * False when there is no active network, because getActiveNetworkInfo then returns null.
     */
    public static boolean isNetworkConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Builds and shows a dialog with the check_net message and a single OK button.
     */
    public static void showNoNetworkDialog(Context context) {
        DialogBuilder builder = new DialogBuilder(context);
        String string = context.getString(R.string.check_net);
        DialogParams params = builder.params;
        params.message = string;
        // Not cancelable, so the positive button is the intended way out.
        params.cancelable = false;

        String string2 = context.getString(R.string.ok);
        OkClickListener okListener = new OkClickListener();
        params.positiveButtonText = string2;
        params.positiveButtonListener = okListener;

        final AppDialog2 dialog = builder.create();
        // The listener needs the built dialog, so it is attached after create() and before show().
        dialog.setOnShowListener(new ButtonColorOnShowListener(dialog, context));
        dialog.show();
    }
}
