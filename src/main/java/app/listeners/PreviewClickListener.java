/*
 * Handles taps on the theme preview screen, where mode picks the control. Mode 0 slides the back
 * and bottom bars out or in, and isAnimating records whether they are showing. Mode 1 applies the
 * theme once the app is the default dialer. Modes 2 and 3 go back and mode 4 opens the report
 * menu. Any other mode toggles blur, either reloading the player image or blurring a custom image
 * on a background thread through PreviewTask.
 */
package app.listeners;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.calls.ui.SpeedDialMenuListener;
import app.permission.PermissionChecker;

public final class PreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final PreviewSetActivity activity;

    public PreviewClickListener(PreviewSetActivity previewSetActivity, int mode) {
        this.mode = mode;
        this.activity = previewSetActivity;
    }

    @Override
    public final void onClick(View view) {
        Boolean valueOf;
        int action = mode;
        switch (action) {
            case 0:
                // True means the bars are showing; when their visibility does not match the flag,
                // such as one bar visible and one gone, the tap does nothing.
                if (activity.isAnimating) {
                    if (activity.backLayout.getVisibility() == View.VISIBLE
                            && activity.bottomLayout.getVisibility() == View.VISIBLE) {
                        activity.backLayout.setVisibility(View.GONE);
                        activity.bottomLayout.setVisibility(View.GONE);
                        // slide the bottom bar down out of view
                        Animation slideDown = new TranslateAnimation(
                                Animation.RELATIVE_TO_PARENT, 0.0F,
                                Animation.RELATIVE_TO_PARENT, 0.0F,
                                Animation.RELATIVE_TO_PARENT, 0.0F,
                                Animation.RELATIVE_TO_PARENT, 5.2F);
                        // The bar moves 5.2 parent heights down over 800 ms, which takes it fully
                        // off screen.
                        slideDown.setDuration(800L);
                        slideDown.setInterpolator(new AccelerateInterpolator());
                        activity.bottomLayout.startAnimation(slideDown);
                        // slide the back bar out to the left
                        Animation slideLeft = new TranslateAnimation(
                                Animation.RELATIVE_TO_PARENT, 0.0F,
                                Animation.RELATIVE_TO_PARENT, -1.0F,
                                Animation.RELATIVE_TO_PARENT, 0.0F,
                                Animation.RELATIVE_TO_PARENT, 0.0F);
                        slideLeft.setDuration(800L);
                        slideLeft.setInterpolator(new AccelerateInterpolator());
                        // AnimationEndListener in mode 0 is told when the back bar's exit
                        // animation ends.
                        slideLeft.setAnimationListener(new AnimationEndListener(0, activity));
                        activity.backLayout.startAnimation(slideLeft);
                        valueOf = false;
                    } else {
                        return;
                    }
                } else if (activity.backLayout.getVisibility() == View.GONE
                        && activity.bottomLayout.getVisibility() == View.GONE) {
                    activity.backLayout.setVisibility(View.VISIBLE);
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    // Showing uses animations prepared on the activity rather than building new
                    // ones.
                    activity.backLayout.startAnimation(activity.slideRightAnimation);
                    activity.bottomLayout.startAnimation(activity.slideDownAnimation);
                    valueOf = true;
                } else {
                    return;
                }
                activity.isAnimating = valueOf;
                return;
            case 1:
                // The player is released and checkAllConService stored before the role check, so
                // both happen even when the user is sent to the default-dialer request and stays
                // on the screen.
                activity.videoPlayer.releasePlayer();
                activity.preferenceHelper.putBoolean("checkAllConService", true);
                if (!PermissionChecker.isDefaultDialer(activity)) {
                    PermissionChecker.request(activity);
                } else {
                    // Only when the app is already the default dialer is the theme saved,
                    // RESULT_OK returned to the caller and the screen closed.
                    activity.stopTorch();
                    activity.saveThemeSettings();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            case 2:
            case 3:
                activity.onBackPressed();
                return;
            case 4:
                try {
                    PopupMenu showMenu = new PopupMenu(
                            view.getContext(), view, Gravity.END);
                    showMenu.getMenuInflater().inflate(R.menu.menu_report, showMenu.getMenu());
                    // The menu's item taps go to SpeedDialMenuListener in mode 1, which is given
                    // this listener.
                    showMenu.setOnMenuItemClickListener(new SpeedDialMenuListener(1, this));
                    showMenu.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                // The flag flips first, so the button text and the image chosen below both follow
                // the new state.
                activity.isBlurred = !activity.isBlurred;
                activity.blurButton.setText(activity.isBlurred ? "Unblur" : "Blur");
                if (!activity.isCustom) {
                    activity.videoPlayer.loadImage(activity, activity.isBlurred);
                } else if (activity.isBlurred) {
                    // Decoding and blurring a custom image runs off the UI thread, in PreviewTask
                    // mode 2.
                    new Thread(new PreviewTask(activity, 2)).start();
                } else {
                    ((RequestBuilder) Glide.with(activity.themeBackground.getContext())
                            .load(activity.currentPath).dontAnimate().centerCrop()).into(activity.themeBackground);
                }
        }
    }
}
