package videocall;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.listeners.TextSubmitCallback;

/**
 * One app in the in-call video-call chooser: closes the chooser and hands the app's package to
 * the callback (AnnouncementCountHolder 21), which ends the call and opens that app.
 */
public final class VideoAppClickListener implements View.OnClickListener {
    public final TextSubmitCallback callback;
    public final String packageName;
    public final BottomSheetDialog dialog;

    public VideoAppClickListener(TextSubmitCallback callback, String packageName, BottomSheetDialog dialog) {
        this.callback = callback;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the chooser is already gone when the callback ends the call and
        // opens the chosen app.
        dialog.dismiss();
        callback.submit(packageName);
    }
}
