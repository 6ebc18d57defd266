/*
 * Builds a screen from the activity_speed_dial layout, keeps its views and a DialerStore in public
 * fields, and hands back taps, background work and app bar scrolling to helper objects given this
 * activity. The launcher and item list exist from construction, before onCreate runs.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.ScreenUpdateTask;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.AutofitRecyclerView;

import app.call.DispatchClickListener;
import base.DialerStore;
import base.BaseActivity;

import java.util.ArrayList;

import appbar.AppBarOffsetListener;

import touch.GestureTouchListener;

import launcher.ActivityLauncher;

import app.calls.ui.CategoryListAdapter;

public class SpeedDialActivity extends BaseActivity {
    public final ActivityLauncher launcher;
    public final ArrayList items;
    public AppBarLayout appBarLayout;
    public RelativeLayout backLayout;
    public AutofitRecyclerView recyclerView;
    public CategoryListAdapter adapter;
    public DialerStore callerDisplayInfo;
    public MaterialTextView toolbarTitle;
    public View bottomLine;

    /**
     * Creates the launcher with a StartActivityForResult contract and an empty item list, so both
     * are ready before any lifecycle callback runs.
     */
    public SpeedDialActivity() {
        StartActivityForResult contract = new StartActivityForResult();
        this.launcher = new ActivityLauncher(this, contract);
        this.items = new ArrayList();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_dial);
        backLayout = findViewById(R.id.back_layout);
        recyclerView = findViewById(R.id.recyclerView);
        callerDisplayInfo = new DialerStore(this);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        bottomLine = findViewById(R.id.viewBottomLine);
        appBarLayout = findViewById(R.id.appbarLayout);
        // The touch and click listeners each receive an integer selector, 1 and 9, alongside this
        // activity.
        backLayout.setOnTouchListener(new GestureTouchListener(1,this));
        backLayout.setOnClickListener(new DispatchClickListener(9,this));
        // The task starts only after the views and DialerStore are assigned, so it can read them
        // through this activity.
        new Thread(new ScreenUpdateTask(19, this)).start();

        // Registered after appBarLayout is found, since adding the listener to a null view would
        // throw.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 3));
    }
}
