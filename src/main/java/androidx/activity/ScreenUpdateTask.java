package androidx.activity;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.QuickResponseActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.SpeedDialActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;

import java.util.ArrayList;

import app.anim.AnimatedViewHolder;
import app.calls.ui.CategoryListAdapter;
import app.calls.ui.MultiTypeAdapter;
import app.listeners.AnimationEndListener;

/**
 * App code that the build placed in this library package: one Runnable for several screens,
 * picked by kind. 5 closes the thank-you dialog after its card has shrunk out; 17 and 19 load the
 * quick responses and the speed dial slots off the UI thread, 16 and 18 then show them; 20 shows
 * the theme catalogue's progress bar while it is fetched.
 */
public final class ScreenUpdateTask implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenUpdateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind not listed runs the 20 body.
        switch (kind) {
            case 5: {
                ((AnimatedViewHolder) ((AnimationEndListener) target).target).dismiss();
                return;
            }
            case 16: {
                QuickResponseActivity activity = (QuickResponseActivity) target;
                activity.recyclerView.setEmptyView(activity.emptyLayout);
                activity.recyclerView.setAdapter(activity.adapter);
                return;
            }
            case 17: {
                QuickResponseActivity activity = (QuickResponseActivity) target;
                // This runs on a background thread. Only the adapter is made here; no view is
                // touched until kind 16.
                ArrayList replies = activity.callerDisplayInfo.getReplyMessages();
                // Made here, shown on the UI thread (kind 16).
                activity.adapter = new MultiTypeAdapter(activity, activity.callerDisplayInfo, replies);
                activity.runOnUiThread(new ScreenUpdateTask(16, activity));
                return;
            }
            case 18: {
                SpeedDialActivity activity = (SpeedDialActivity) target;
                // items holds the nine slots that kind 19 added before posting this.
                activity.adapter = new CategoryListAdapter(activity, activity.callerDisplayInfo, activity.items, activity.launcher);
                activity.recyclerView.setAdapter(activity.adapter);
                return;
            }
            case 19: {
                SpeedDialActivity activity = (SpeedDialActivity) target;
                // Slots 1 to 9, stored as "speedDial_1" … "speedDial_9"; an empty slot is null.
                for (int digit = 1; digit <= 9; digit++) {
                    // Empty slots are added as null too, so slot n lands at index n - 1. items is
                    // appended to, not cleared, so it must be empty before this runs or slots
                    // repeat.
                    activity.items.add(activity.callerDisplayInfo.getObject("speedDial_" + digit));
                }
                activity.runOnUiThread(new ScreenUpdateTask(18, activity));
                return;
            }
            default: {
                // 20: WallpaperTaskCallback hides it again when the fetch ends.
                ((WallpaperActivity) target).progressBar.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
