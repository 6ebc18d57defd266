package com.torteren.calling.iphone.dialer.callingscreen.Starting_Activitys;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store listing, for updating or rating it.
 */
public final class PlayStore {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private PlayStore() {
    }

    /**
     * Opens the listing in the store app, or in the browser where no store app is installed.
     */
    public static void rateUsOnPlayStore(Activity activity, String packageName) {
        try {
            // The market: scheme is handled by a store app. Without one, this throws and the web
            // listing is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
