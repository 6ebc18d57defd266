// Stand-in for Play Core's review service client (the part of the In-App Review library that talks
// to the Play Store). The stand-in store grants every review request and shows nothing.
package review;

import android.content.Context;

import app.compat.CompatWrapper;
import binding.ServiceConnector;

public final class InAppReviewManager {
    public static final CompatWrapper logger = new CompatWrapper("ReviewService");

    public final String packageName;
    /** The connection to the store's review service. */
    public final ServiceConnector manager;

    public InAppReviewManager(Context context) {
        this.packageName = context.getPackageName();
        this.manager = new ServiceConnector(logger);
    }
}
