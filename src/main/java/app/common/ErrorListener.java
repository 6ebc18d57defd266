package app.common;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Error listener for Dexter permission requests: the request itself failed (one already running,
 * or nothing asked), so there is nothing to grant and the error is only logged. The code tells
 * the requesting screen apart in the log.
 */
public final class ErrorListener implements PermissionRequestErrorListener {
    public final int code;

    public ErrorListener(int code) {
        this.code = code;
    }

    @Override
    public void onError(DexterError error) {
        // Logs under the tag "Dexter", e.g. "Permission request 2 failed: <error>"; nothing is
        // reported back to the requesting screen.
        Log.e("Dexter", "Permission request " + this.code + " failed: " + error);
    }
}
