/*
 * Builds a screen from the activity_quick_response layout, keeps its views and a DialerStore in
 * public fields, and wires listeners to them. Work after setup runs off the main thread in a
 * ScreenUpdateTask, and app bar scrolling is handed to an AppBarOffsetListener.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.ScreenUpdateTask;
import androidx.appcompat.widget.Toolbar;

import app.listeners.QuickResponseTouchListener;
import app.listeners.QuickResponseAddClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.AutofitRecyclerView;

import app.calls.ui.MultiTypeAdapter;

import base.DialerStore;
import base.BaseActivity;

import appbar.AppBarOffsetListener;

public class QuickResponseActivity extends BaseActivity {

    /**
     * These public fields stay null until onCreate assigns them, so helpers given this activity
     * must not read them earlier.
     */
    public AppBarLayout appBarLayout;
    public RelativeLayout backLayout;
    public LinearLayout emptyLayout;
    public MultiTypeAdapter adapter;
    public AutofitRecyclerView recyclerView;
    public MaterialTextView addText;
    public DialerStore callerDisplayInfo;
    public MaterialTextView toolbarTitle;
    public View bottomLine;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_response);
        Toolbar toolbar = findViewById(R.id.toolbar);
        backLayout = findViewById(R.id.back_layout);
        addText = findViewById(R.id.text_add);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.emptyLayout);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        appBarLayout = findViewById(R.id.appbarLayout);
        bottomLine = findViewById(R.id.viewBottomLine);
        callerDisplayInfo = new DialerStore(this);

        // Both views share the same two listener classes; only the integer passed in, 0 for the
        // back layout and 1 for the add text, tells their listeners apart.
        backLayout.setOnTouchListener(new QuickResponseTouchListener(this,0));
        backLayout.setOnClickListener(new QuickResponseAddClickListener(this,0));
        addText.setOnTouchListener(new QuickResponseTouchListener(this,1));
        addText.setOnClickListener(new QuickResponseAddClickListener(this,1));
        // Started after every field above is assigned, so the task, which receives this activity,
        // finds them set.
        new Thread(new ScreenUpdateTask(17, this)).start();

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 2));
    }

}
