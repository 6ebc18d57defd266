package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CloseClickListener;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import app.calls.ui.VideoCategoryAdapter;
import base.BaseActivity;
import prefs.PrefsStore;

/**
 * All theme videos of one category (extra categoryName), in a two-column grid, for the contact of
 * extra ContactNumber ("checkNum" = all contacts). WallpaperActivity starts it for result 50 and
 * refreshes when it returns. The file names come from the stored catalogue (prefs "list": category
 * to file names; "url": the server root), as the theme screen reads them; like there, the first
 * category also offers the bundled default theme ("IOSDefault").
 */
public class CategoriesVideoActivity extends BaseActivity {
    public String categoryName;
    public String contactNumber;
    public PrefsStore prefs;
    public RelativeLayout backLayout;
    public TextView titleText;
    public RecyclerView recyclerView;
    public final ArrayList<String> videoNames = new ArrayList<>();
    public VideoCategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_video);

        categoryName = getIntent().getStringExtra("categoryName");
        contactNumber = getIntent().getStringExtra("ContactNumber");
        prefs = new PrefsStore(this, 29);

        backLayout = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.txtCategoryName);
        recyclerView = findViewById(R.id.rcvCategoryVideo);

        backLayout.setOnClickListener(new CloseClickListener(11, this));
        titleText.setText(categoryName);

        // The names are loaded before the adapter is built on this list.
        loadVideoNames();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VideoCategoryAdapter(this, videoNames, prefs.getString("url"), categoryName, categoryName);
        recyclerView.setAdapter(adapter);
    }

    /** Fills videoNames with the category's files, sorted; an unreadable catalogue leaves it empty. */
    public final void loadVideoNames() {
        // The list is cleared first, so a reload does not repeat entries.
        videoNames.clear();
        String list = prefs.getString("list");
        // A missing catalogue or a missing category extra leaves the grid empty.
        if (list == null || categoryName == null) {
            return;
        }
        try {
            JSONObject catalogue = new JSONObject(list);
            // names() is null for an empty catalogue.
            JSONArray names = catalogue.names();
            if (names == null || !catalogue.has(categoryName)) {
                return;
            }
            // "First" means the first key as names() reports it from the stored catalogue.
            if (names.getString(0).equals(categoryName)) {
                videoNames.add("IOSDefault.jpg");
            }
            JSONArray files = catalogue.getJSONArray(categoryName);
            for (int i = 0; i < files.length(); i++) {
                videoNames.add(files.getString(i));
            }
            // The sort runs after the default entry is added, so it lands among the files by plain
            // String order (upper case before lower case), not necessarily first.
            Collections.sort(videoNames);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A preview (request 9) may have applied a theme: the result is passed on to the theme screen
     * and the grid redrawn, so the "current" mark moves.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. The preview's result code is passed on unchanged.
        if (requestCode == 9) {
            setResult(resultCode);
            adapter.notifyDataSetChanged();
        }
    }
}
