package results;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives one result: the ActivityResult of a launch through launcher.ActivityLauncher, or
 * whatever else the caller delivers. It can also be registered directly as an AndroidX result
 * callback.
 */
public interface ResultListener extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
