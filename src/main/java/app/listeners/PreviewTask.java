/*
 * Runs timed or background work for the theme preview screen, where mode picks the job. Mode 0
 * blinks the camera torch by flipping it on each run and posting itself back to the activity's
 * handler. Mode 1 sets up the video player with either the chosen media or the bundled default
 * clip. Any other mode decodes and blurs the current image off the UI thread and hands the result
 * back to the UI thread.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;

import app.call.CallActionRunnable;
import ui.listeners.BitmapBlur;

public final class PreviewTask implements Runnable {
    public final int mode;
    public final PreviewSetActivity activity;

    public PreviewTask(PreviewSetActivity previewSetActivity, int mode) {
        this.mode = mode;
        this.activity = previewSetActivity;
    }

    @Override
    public final void run() {
        int action = mode;
        switch (action) {
            // Each run flips the torch, so one on-off cycle takes 800 ms. Failures are ignored and
            // the next run tries again.
            case 0:
                // toggle the torch on every tick to make it blink
                if (!activity.torchReleased) {
                    if (activity.torchOn) {
                        try {
                            // torchOn tracks the torch state: true means it was last switched
                            // on.
                            if (activity.torchOn) {
                                activity.cameraManager.setTorchMode(
                                        activity.cameraId, false);
                                activity.torchOn = false;
                            }
                        } catch (Exception e) {
                            // torch not available, try again on the next tick
                        }
                    } else {
                        try {
                            if (!activity.torchOn) {
                                activity.cameraManager.setTorchMode(
                                        activity.cameraId, true);
                                activity.torchOn = true;
                            }
                        } catch (Exception e) {
                            // torch not available, try again on the next tick
                        }
                    }
                }
                // The runnable posts itself again even after torchReleased is set, so the loop
                // stops only when it is removed from the handler.
                activity.handler.postDelayed(this, 400);
                return;
            case 1:
                activity.videoPlayer.initializePlayer();
                // A null thumbPath, or one that does not name the bundled default thumbnail, plays
                // currentPath with the current blur setting.
                if (activity.thumbPath == null || !activity.thumbPath.contains("IOSDefault.jpg")) {
                    activity.videoPlayer.setMediaPath(activity.currentPath, activity.isBlurred);
                } else {
                    // The default thumbnail plays a clip packaged in the app, addressed by an
                    // android.resource URI built from the package name and a fixed resource id.
                    activity.videoPlayer.loadRawResource(
                            activity,
                            "android.resource://"
                                    + activity.getPackageName()
                                    + "/2131886080");
                }
                // Zoom mode fills the view and crops the edges rather than letterboxing.
                activity.videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                return;
            default:
                // This runs on the background thread started by PreviewClickListener; the blurred
                // bitmap goes to the UI thread through CallActionRunnable in mode 6.
                Bitmap decodeFile = BitmapFactory.decodeFile(activity.currentPath);
                Bitmap blurred = BitmapBlur.blur(decodeFile);
                activity.runOnUiThread(new CallActionRunnable(this, 6, blurred));
        }
    }
}
