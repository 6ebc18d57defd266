package shape.path;

import android.app.Activity;
import android.telecom.Call;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.AutofitRecyclerView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.calls.ui.RecentCallsAdapter;
import app.contacts.PermissionPresenter;
import prefs.PrefsStore;

/**
 * An app class despite its package, serving two screens.
 * On the main screen it is the recents tab: its page, the all/missed switch (the two panels
 * cross-fade, PermissionPresenter) and the two call lists with their empty views; the adapters are
 * made by MainActivityListener when the call log arrives.
 * On the in-call screen it is the reject panel: the ringing call and the quick replies offered
 * when rejecting with a message, both set by the call screen.
 */
public final class ActivityViews {
    public final Activity activity;
    public final PrefsStore prefs;

    public final RelativeLayout container;
    public final SegmentedButtonGroup buttonGroup;
    public final FrameLayout firstPanel;
    public final FrameLayout secondPanel;
    public final AutofitRecyclerView allCallsList;
    public final AutofitRecyclerView missedCallsList;
    public final LinearLayout allCallsEmptyView;
    public final LinearLayout missedCallsEmptyView;
    /**
     * These stay null until MainActivityListener builds them from the call log.
     */
    public RecentCallsAdapter allCallsAdapter;
    public RecentCallsAdapter missedCallsAdapter;

    /**
     * Null when no call is ringing; rejectCall then does nothing.
     */
    public Call call;
    /**
     * Starts empty rather than null, so the reply list can be read before the call screen sets it.
     */
    public String[] replies = new String[0];

    public ActivityViews(Activity activity, PrefsStore prefs) {
        this.activity = activity;
        this.prefs = prefs;
        // findViewById returns null for views missing from the current layout, so on the in-call
        // screen these fields can be null. Only buttonGroup is checked before use.
        this.container = activity.findViewById(R.id.recent_layout);
        this.buttonGroup = activity.findViewById(R.id.buttonGroup_recent);
        this.firstPanel = activity.findViewById(R.id.loutAllCalls);
        this.secondPanel = activity.findViewById(R.id.loutMissedCalls);
        this.allCallsList = activity.findViewById(R.id.rv_all_calls);
        this.missedCallsList = activity.findViewById(R.id.rv_missed_calls);
        this.allCallsEmptyView = activity.findViewById(R.id.allCallsEmptyLayout);
        this.missedCallsEmptyView = activity.findViewById(R.id.missedCallsEmptyLayout);
        // The in-call screen has no recents page.
        if (this.buttonGroup != null) {
            // Kind 2 selects the recents all/missed switch in PermissionPresenter.
            this.buttonGroup.setOnPositionChangedListener(new PermissionPresenter(2, this));
        }
    }

    /** Brings the recents page to the front. */
    public final void showRecents() {
        // Made visible first, then raised, so the page both shows and draws over its sibling
        // views.
        this.container.setVisibility(View.VISIBLE);
        this.container.bringToFront();
    }

    /**
     * Rejects the ringing call, with the text as an SMS reply when it is not null. Without a call
     * nothing happens.
     */
    public final void rejectCall(String message) {
        Call call = this.call;
        if (call != null) {
            // The first argument asks telecom to send the text as a reply. A null message rejects
            // without any reply.
            call.reject(message != null, message);
        }
    }
}
