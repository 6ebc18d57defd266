package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.CloseClickListener;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.AutofitRecyclerView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.calls.ui.RecentCallsAdapter;
import app.contacts2.ContactsRequest;
import app.listeners.AppBarOffsetListener;
import app.listeners.CallLogCallbackListener;
import base.BaseActivity;

/**
 * The full call history, opened from the recents tab's "show all": all calls and missed calls in
 * two panels that the segmented switch cross-fades (CallLogCallbackListener). The whole call log is
 * read, grouped like the recents tab; the lists are reloaded when the screen comes back.
 */
public class CallLogActivity extends BaseActivity {
    /**
     * These are public, and the listeners set up in onCreate are handed this activity.
     */
    public AppBarLayout appBar;
    public RelativeLayout backLayout;
    public SegmentedButtonGroup buttonGroup;
    public FrameLayout contentLayout;
    public View shadowView;
    public FrameLayout firstTabLayout;
    public FrameLayout secondTabLayout;
    public AutofitRecyclerView recyclerView;
    public AutofitRecyclerView secondRecyclerView;
    public LinearLayout emptyView;
    public LinearLayout secondEmptyView;
    public ProgressBar progressView;
    public RecentCallsAdapter recentAdapter;
    public RecentCallsAdapter secondAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below.
        setContentView(R.layout.activity_call_log);

        appBar = findViewById(R.id.appbarLayout);
        backLayout = findViewById(R.id.back_layout);
        buttonGroup = findViewById(R.id.buttonGroup_callLog);
        contentLayout = findViewById(R.id.contentLayout);
        shadowView = findViewById(R.id.viewBottomLine);
        firstTabLayout = findViewById(R.id.loutAllCalls);
        secondTabLayout = findViewById(R.id.loutMissedCalls);
        recyclerView = findViewById(R.id.rv_all_calls);
        secondRecyclerView = findViewById(R.id.rv_missed_calls);
        emptyView = findViewById(R.id.allCallsEmptyLayout);
        secondEmptyView = findViewById(R.id.missedCallsEmptyLayout);
        progressView = findViewById(R.id.progressBar);

        backLayout.setOnClickListener(new CloseClickListener(10, this));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 2));
        buttonGroup.setOnPositionChangedListener(new CallLogCallbackListener(this, 0));

        // Mode 1 makes the two adapters from the first result.
        loadCalls(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the lists exist, coming back refreshes them (mode 0).
        if (recentAdapter != null) {
            // On the first resume, right after onCreate, recentAdapter is still null, so only the
            // mode-1 load runs.
            loadCalls(0);
        }
    }

    /** Reads the whole call log in the background; neither limit of the recents tab applies. */
    public final void loadCalls(int mode) {
        // Each call starts its own request with a new listener.
        new ContactsRequest(this, false, false).loadContacts(new CallLogCallbackListener(this, mode));
    }
}
