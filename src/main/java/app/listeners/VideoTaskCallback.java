package app.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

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
    public final BaseActivity activity;

    public VideoTaskCallback(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        switch (this.mode) {
            case 0: {
                // Mode 0 requires the activity to be a ContactListActivity.
                ContactListActivity a = (ContactListActivity) this.activity;
                a.contactAdapter = new ContactListAdapter(
                        a,
                        a.contacts,
                        a.selectedContacts,
                        a.blockListMode);
                // The item handler gets this callback, not the activity, so it can reach the
                // activity through it.
                a.listView.setOnItemClickListener(new ItemClickHandler(1, this));
                a.listView.setAdapter(a.contactAdapter);
                a.contactAdapter.headerColor = a.getColor(R.color.setting_bg_color);
                a.contactAdapter.headerTextColor = a.getColor(R.color.setting_pinned_header_text);
                // The adapter doubles as the scroll listener, so it must exist before this line.
                a.listView.setOnScrollListener(a.contactAdapter);
                a.contactAdapter.notifyDataSetChanged();
                a.loadingView.setVisibility(View.GONE);
                a.contentLayout.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                // The default mode requires the activity to be a PreviewSetActivity.
                PreviewSetActivity a = (PreviewSetActivity) this.activity;
                try {
                    a.progressBar.setVisibility(View.GONE);
                    a.progressBarLayout.setVisibility(View.GONE);
                    a.thumbImage.setVisibility(View.GONE);
                    // The path joins themeDir, title and extension with no separator between the
                    // last two; for example title "rain" and extension ".mp4" give ".../rain.mp4".
                    a.filePath = a.themeDir.getAbsolutePath() + "/" + a.title + a.extension;
                    Log.i("NetworkCheck", " : getProgressUpdateValue : " + a.progressValue);
                    // Only a progress of exactly 100 counts as a finished download; any other
                    // value is treated as failed.
                    if (a.progressValue == 100) {
                        Log.i("RootFile", " : Cancel : VideoUri " + a.filePath);
                        // The downloaded file is the theme that Apply stores and that stays cached.
                        a.currentPath = a.filePath;
                        a.videoPlayer.setMediaPath(a.filePath, a.isBlurred);
                        a.videoPlayer.play();
                        // Resize mode 4 is passed straight to the player; its meaning is defined
                        // by the player class.
                        a.videoPlayer.setResizeMode(4);
                        a.startTorchBlink();
                        a.startBounceAnimation();
                        // The bars slide in only when both are hidden, so a second completion does
                        // not replay the animation.
                        if (a.backLayout.getVisibility() == View.GONE
                                && a.bottomLayout.getVisibility() == View.GONE) {
                            a.backLayout.setVisibility(View.VISIBLE);
                            a.bottomLayout.setVisibility(View.VISIBLE);
                            a.backLayout.startAnimation(a.slideRightAnimation);
                            a.bottomLayout.startAnimation(a.slideDownAnimation);
                            a.isAnimating = true;
                        }
                    } else {
                        // A partial download is removed by fileName, which may differ from the
                        // name used in filePath above.
                        File file = new File(a.themeDir, a.fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        new AlertDialog.Builder(a)
                                .setMessage(a.getResources().getString(R.string.please_check_your_internet_connection))
                                .setPositiveButton(
                                        a.getResources().getString(R.string.ok_alert),
                                        new DialogActionListener(1, this)
                                ).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.mode) {
            // Errors are ignored for the contact list.
            case 0:
                break;
            default: {
                PreviewSetActivity a = (PreviewSetActivity) this.activity;
                // On error the partly downloaded file is deleted so a later attempt does not treat
                // it as complete.
                File file = new File(a.themeDir, a.fileName);
                if (file.exists()) {
                    file.delete();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onSubscribe(Subscription b) {
    }

    @Override
    public void onNext(Object obj) {
    }
}
