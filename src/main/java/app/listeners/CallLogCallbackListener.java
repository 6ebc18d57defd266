/*
 * Drives CallLogActivity's two call lists. Tab changes cross-fade between the two tab layouts, and
 * list delivery either refreshes the existing adapters or builds them the first time, depending on
 * the mode. Both list paths end by hiding the progress view, whether or not any adapter was
 * touched.
 */
package app.listeners;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallLogActivity;

import app.calls.ui.RecentCallsAdapter;
import app.contacts2.ContactPairCallback;
import anim.FadeListener;
import anim.FadeOutListener;

import java.util.ArrayList;

/** List-loading and tab-switching callbacks for CallLogActivity. */
public final class CallLogCallbackListener implements SegmentedButtonGroup.OnPositionChangedListener, ContactPairCallback {

    public final int mode;
    public final CallLogActivity activity;

    /**
     * @param activity the CallLogActivity to update
     * @param mode 0 = refresh existing adapters, other = create missing adapters
     */
    public CallLogCallbackListener(CallLogActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int tab) {
        // Position 0 shows the first tab; every other position shows the second.
        if (tab == 0) {
            View firstTabLayout = activity.firstTabLayout;
            // The incoming layout is made visible before its alpha rises to 1 over 200 ms, while
            // the outgoing one fades to 0 over 250 ms under a FadeOutListener that receives that
            // layout.
            firstTabLayout.setVisibility(View.VISIBLE);
            firstTabLayout.animate().alpha(1).setDuration(200).setListener(new FadeListener(13, activity));
            activity.secondTabLayout.animate().alpha(0).setDuration(250)
                    .setListener(new FadeOutListener(activity, 2, activity.secondTabLayout));
        } else {
            View secondTabLayout = activity.secondTabLayout;
            secondTabLayout.setVisibility(View.VISIBLE);
            secondTabLayout.animate().alpha(1).setDuration(200).setListener(new FadeListener(13, activity));
            activity.firstTabLayout.animate().alpha(0).setDuration(250)
                    .setListener(new FadeOutListener(activity, 2, activity.firstTabLayout));
        }
    }

    @Override
    public void onLists(ArrayList calls, ArrayList missedCalls) {
        switch (this.mode) {
            // Refresh mode only touches adapters that already exist; a null adapter is skipped, so
            // its list stays unfilled.
            case 0: {
                RecentCallsAdapter recentAdapter = activity.recentAdapter;
                if (recentAdapter != null) {
                    // The adapter takes the caller's list itself, so later changes to that list
                    // show on the next notify.
                    recentAdapter.items = calls;
                    recentAdapter.notifyDataSetChanged();
                }
                RecentCallsAdapter secondAdapter = activity.secondAdapter;
                if (secondAdapter != null) {
                    secondAdapter.items = missedCalls;
                    secondAdapter.notifyDataSetChanged();
                }
                activity.progressView.setVisibility(View.GONE);
                break;
            }
            default: {
                // Build mode creates only missing adapters; when both already exist, the delivered
                // lists are ignored and only the progress view changes.
                if (activity.recentAdapter == null) {
                    // Lists run top to bottom, not reversed, in the delivered order.
                    activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    activity.recentAdapter = new RecentCallsAdapter(activity, calls, false);
                    activity.recyclerView.setAdapter(activity.recentAdapter);
                    activity.recyclerView.setEmptyView(activity.emptyView);
                }
                if (activity.secondAdapter == null) {
                    activity.secondRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    // The second list shows missedCalls, the second argument, with its own empty
                    // view.
                    activity.secondAdapter = new RecentCallsAdapter(activity, missedCalls, false);
                    activity.secondRecyclerView.setAdapter(activity.secondAdapter);
                    activity.secondRecyclerView.setEmptyView(activity.secondEmptyView);
                }
                activity.progressView.setVisibility(View.GONE);
                break;
            }
        }
    }
}
