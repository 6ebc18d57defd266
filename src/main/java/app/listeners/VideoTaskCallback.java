/*
 * Acts on the completion or failure of an asynchronous task for one of two screens chosen by mode.
 * In mode 0 it fills ContactListActivity's list with a new adapter; otherwise it finishes a theme
 * video download on PreviewSetActivity. On completion, the preview either plays the downloaded
 * file and reveals its controls or, for any progress other than 100, deletes the file and asks the
 * user to check the connection. onNext and onSubscribe do nothing, so only the terminal signals
 * matter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import adapters.ContactListAdapter;
import base.BaseActivity;
import handlers.ItemClickHandler;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.io.File;

/**
 * Shared task callback for two different activities:
 * mode 0 = ContactListActivity (contact list loaded)
 * other  = PreviewSetActivity  (video download finished)
 * The {@code activity} field holds ContactListActivity for mode 0, PreviewSetActivity otherwise.
 */
public final class VideoTaskCallback implements Subscriber {

    public final int mode;
    /**
     * Cast to ContactListActivity in mode 0 and to PreviewSetActivity otherwise; a mismatch fails
     * with ClassCastException when a signal arrives.
     */
    public final BaseActivity activity;

    public VideoTaskCallback(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        switch (this.mode) {
            case 0: {
                ContactListActivity activity = (ContactListActivity) this.activity;
                activity.contactAdapter = new ContactListAdapter(
                        activity,
                        activity.contacts,
                        activity.selectedContacts,
                        activity.blockListMode);
                activity.listView.setOnItemClickListener(new ItemClickHandler(1, this));
                activity.listView.setAdapter(activity.contactAdapter);
                // Header colors are set after attaching the adapter but before
                // notifyDataSetChanged, so the refreshed rows use them.
                activity.contactAdapter.headerColor = activity.getColor(R.color.setting_bg_color);
                activity.contactAdapter.headerTextColor = activity.getColor(R.color.setting_pinned_header_text);
                // The adapter doubles as the scroll listener.
                activity.listView.setOnScrollListener(activity.contactAdapter);
                activity.contactAdapter.notifyDataSetChanged();
                activity.loadingView.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                PreviewSetActivity activity = (PreviewSetActivity) this.activity;
                try {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.progressBarLayout.setVisibility(View.GONE);
                    activity.thumbImage.setVisibility(View.GONE);
                    // For example, a title "wave" with extension ".mp4" gives themeDir's path plus
                    // "/wave.mp4".
                    activity.filePath = activity.themeDir.getAbsolutePath() + "/" + activity.title + activity.extension;
                    Log.i("NetworkCheck", " : getProgressUpdateValue : " + activity.progressValue);
                    // Only exactly 100 counts as success; 99, or anything above 100, takes the
                    // failure branch.
                    if (activity.progressValue == 100) {
                        Log.i("RootFile", " : Cancel : VideoUri " + activity.filePath);
                        // The downloaded file is the theme that Apply stores and that stays cached.
                        activity.currentPath = activity.filePath;
                        activity.videoPlayer.setMediaPath(activity.filePath, activity.isBlurred);
                        activity.videoPlayer.play();
                        activity.videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        activity.startTorchBlink();
                        activity.startBounceAnimation();
                        // The controls slide in only when both the back and bottom layouts are
                        // hidden; if either is visible, both are left as they are.
                        if (activity.backLayout.getVisibility() == View.GONE
                                && activity.bottomLayout.getVisibility() == View.GONE) {
                            activity.backLayout.setVisibility(View.VISIBLE);
                            activity.bottomLayout.setVisibility(View.VISIBLE);
                            activity.backLayout.startAnimation(activity.slideRightAnimation);
                            activity.bottomLayout.startAnimation(activity.slideDownAnimation);
                            activity.isAnimating = true;
                        }
                    } else {
                        // The failure path deletes the file named by fileName, not the filePath
                        // built above.
                        File file = new File(activity.themeDir, activity.fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        new AlertDialog.Builder(activity)
                                .setMessage(activity.getResources().getString(R.string.please_check_your_internet_connection))
                                .setPositiveButton(
                                        activity.getResources().getString(R.string.ok_alert),
                                        new DialogActionListener(1, this)
                                ).show();
                    }
                } catch (Exception e) {
                    // Any exception is printed and dropped, leaving in place whatever steps
                    // already ran, such as the hidden progress views.
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.mode) {
            // Mode 0 ignores errors, so the loading view stays as it was.
            case 0:
                break;
            default: {
                PreviewSetActivity activity = (PreviewSetActivity) this.activity;
                // On failure only the file is removed; the progress views are left unchanged.
                File file = new File(activity.themeDir, activity.fileName);
                if (file.exists()) {
                    file.delete();
                    break;
                }
                break;
            }
        }
    }

    /**
     * No demand is requested; under Reactive Streams, completion and error may still arrive
     * without it.
     */
    @Override
    public void onSubscribe(Subscription subscription) {
    }

    @Override
    public void onNext(Object value) {
    }
}
