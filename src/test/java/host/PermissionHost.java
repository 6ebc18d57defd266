package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The system's permission dialog: answers an activity's pending runtime-permission request the way
 * the permission controller does (its result goes back through Activity.dispatchActivityResult),
 * granting or denying all that was asked. The request must be the activity's latest
 * start-for-result.
 */
public final class PermissionHost {
    private PermissionHost() {
    }

    /** Answers the pending request; returns the permissions that were asked. */
    public static String[] answer(Activity activity, boolean grant) {
        ShadowActivity shadow = shadowOf(activity);
        // This takes the latest start-for-result off the activity's queue, so each request can be
        // answered once. With nothing pending it is null and the next line throws.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
            throw new AssertionError("no permission request pending: " + request.intent);
        }
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every asked permission gets the same answer, so a partial grant cannot be modelled here.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granted before the result is delivered, so a check made from the activity's callback
            // agrees with the results array.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // RESULT_OK even on denial, since the denial is carried in the results array.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return names;
    }
}
