/*
 * Shows button theme thumbnails in a two-column grid. onCreate lists the file names in the
 * btnthumb asset folder and turns each one into a btnthumb/ path. It passes the resulting list to
 * a WallpaperGridAdapter. Taps on grid items go through an ItemClickListener that wraps a
 * PositionChangeListener, and the toolbar up button is routed to onBackPressed.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calls.ui.WallpaperGridAdapter;

import base.BaseActivity;
import app.call.PositionChangeListener;

import com.google.android.material.datepicker.CloseClickListener;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.io.IOException;
import java.util.ArrayList;

import prefs.PrefsStore;

import widgets.ItemClickListener;

public class ButtonThemeActivity extends BaseActivity {
    public TextView headerText;
    public PrefsStore prefs;
    public RecyclerView themeRecyclerView;
    /**
     * Asset-relative paths: a file a.png inside btnthumb is stored as btnthumb/a.png.
     */
    public final ArrayList<String> thumbList = new ArrayList<>();
    /**
     * Assigned the thumbList object itself, not a copy, so it holds every path added to thumbList.
     */
    public ArrayList<String> thumbPaths;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_button_theme);

        findViewById(R.id.loutBack).setOnClickListener(new CloseClickListener(4,this));
        prefs = new PrefsStore(this, 29);
        headerText = findViewById(R.id.my_header_text);
        themeRecyclerView = findViewById(R.id.rcvcall);
        headerText.setText(R.string.cbtn);
        // A span count of 2 puts two thumbnails on each grid row.
        themeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Cleared before filling so the list holds only the paths from this listing.
        thumbList.clear();
        String[] assetNames = new String[0];

        // If listing the folder throws IOException, the stack trace is printed and assetNames
        // stays the empty array, so the loop adds nothing.
        try {
            assetNames = getApplicationContext().getResources().getAssets().list("btnthumb");
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (String assetName : assetNames) {
            thumbPaths = thumbList;
            thumbList.add("btnthumb/" + assetName);
        }

        WallpaperGridAdapter adapter = new WallpaperGridAdapter(this, thumbPaths);
        themeRecyclerView.setAdapter(adapter);
        themeRecyclerView.addOnItemTouchListener(new ItemClickListener(themeRecyclerView,new PositionChangeListener(25,this)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar's up button, which is handled here the same
        // way as the back button.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
