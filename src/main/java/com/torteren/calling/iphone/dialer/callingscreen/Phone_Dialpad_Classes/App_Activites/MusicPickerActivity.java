/*
 * Sets up a music picker screen: after inflating the layout and binding its views, it wires the
 * back row to a close listener and gives the vertical RecyclerView a MultiTypeAdapter over an
 * empty list. It then starts MusicLoadTask on a new thread and attaches an app-bar offset
 * listener.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppBarOffsetListener;
import app.listeners.MusicLoadTask;

import app.calls.ui.MultiTypeAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.CloseClickListener;
import com.google.android.material.textview.MaterialTextView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import base.BaseActivity;

import prefs.PrefsStore;

import app.telephony.AnnouncementCountHolder;

import java.util.ArrayList;

public class MusicPickerActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public Toolbar toolbar;
    public MaterialTextView toolbarTitle;
    public AppBarLayout appBarLayout;
    public View bottomLine;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public PrefsStore prefs;
    public MultiTypeAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_picker);

        backLayout = findViewById(R.id.back_layout);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        appBarLayout = findViewById(R.id.appbarLayout);
        bottomLine = findViewById(R.id.viewBottomLine);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tvEmpty);

        prefs = new PrefsStore(this, 29);

        backLayout.setOnClickListener(new CloseClickListener(8, this));

        // Set up RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list, so no rows appear until items are added to it.
        adapter = new MultiTypeAdapter(this, new ArrayList<>(), new AnnouncementCountHolder(27, this));
        recyclerView.setAdapter(adapter);
        // MusicLoadTask runs on a plain background thread, off the main thread, so any view
        // changes it makes have to be posted back to the UI thread.
        new Thread(new MusicLoadTask(this, 0)).start();
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 5));
    }
}
