package launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import app.telephony.AnnouncementCountHolder;
import results.ResultListener;

/**
 * Starts activities for a result through the AndroidX result API and hands each result to the
 * listener given with the launch. It registers with the caller when constructed, so it must be
 * made before the activity is started (a field initializer or the constructor).
 */
public class ActivityLauncher {
    public final ActivityResultLauncher<Intent> launcher;
    // listener of the last launch; AnnouncementCountHolder kind 23 forwards the result to it
    public ResultListener resultListener;

    public ActivityLauncher(ActivityResultCaller caller, ActivityResultContract contract) {
        // registerForActivityResult throws once the caller is started, which is why construction
        // must come earlier.
        this.launcher = caller.registerForActivityResult(contract, new AnnouncementCountHolder(23, this));
    }

    public final void launch(Intent intent, ResultListener listener) {
        // Only one listener is kept: a second launch before the first result returns replaces it.
        this.resultListener = listener;
        launcher.launch(intent);
    }
}
