package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.CloseClickListener;
import com.torteren.calling.iphone.dialer.callingscreen.Librarys.PinnedHeaderListView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;

import adapters.ContactListAdapter;
import app.calls.ui.ActionClickListener;
import app.db.BlockListDbHelper;
import app.listeners.ContactListClickListener;
import app.listeners.ContactSearchEditorListener;
import app.listeners.VideoTaskCallback;
import app.telephony.AnnouncementCountHolder;
import app.util.Preconditions;
import base.BaseActivity;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import textwatchers.SearchTextWatcher;

/**
 * Picks contacts. Started by the theme preview with the theme's path (extra SetVideoURI, request
 * 101) it collects numbers: Done returns RESULT_OK with CheckAllSelect (everyone chosen) or the
 * chosen numbers in Data_V. Started without a theme it is in block mode: the chosen numbers and
 * names are written to the block list table and the result is -2 (ActionClickListener kind 8).
 * The phone contacts are read in the background (AnnouncementCountHolder kind 26); the list is
 * built when they arrive (VideoTaskCallback mode 0) and taps go to handlers.ItemClickHandler.
 */
public class ContactListActivity extends BaseActivity {
    public Context context;
    public String videoUri;
    public boolean blockListMode;
    public ArrayList contacts = new ArrayList();
    public final ArrayList<String> selectedContacts = new ArrayList<>();
    public final ArrayList<String> blockNumbers = new ArrayList<>();
    public final ArrayList<String> blockNames = new ArrayList<>();
    public ContactListAdapter contactAdapter;

    public RelativeLayout backLayout;
    public TextView doneText;
    public EditText searchInput;
    public TextView clearSearchText;
    public ImageView selectAllIcon;
    public RelativeLayout contentLayout;
    public PinnedHeaderListView listView;
    public ProgressBar loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        context = this;
        videoUri = getIntent().getStringExtra("SetVideoURI");
        // Only a missing SetVideoURI extra selects block mode.
        blockListMode = videoUri == null;

        backLayout = findViewById(R.id.back_layout);
        doneText = findViewById(R.id.txtDone);
        searchInput = findViewById(R.id.edtSearch);
        clearSearchText = findViewById(R.id.txtClearSearch);
        selectAllIcon = findViewById(R.id.imgSelectAll);
        contentLayout = findViewById(R.id.contentLayout);
        listView = findViewById(R.id.lvContacts);
        loadingView = findViewById(R.id.progressBar);

        // Inflated against the list for its layout params, but not attached. The list measures,
        // places and draws the header itself.
        listView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.pinned_header_listview_side_header, listView, false));
        // The header stays fully opaque while the next section pushes it up.
        listView.setEnableHeaderTransparencyChanges(false);

        backLayout.setOnClickListener(new CloseClickListener(12, this));
        // Done uses the same listener in both modes. It is given a BlockListDbHelper even in theme
        // mode.
        doneText.setOnClickListener(new ActionClickListener(this, 8, new BlockListDbHelper(this)));
        selectAllIcon.setOnClickListener(new ContactListClickListener(this, 0));
        clearSearchText.setOnClickListener(new ContactListClickListener(this, 1));
        searchInput.setOnEditorActionListener(new ContactSearchEditorListener(this));
        // Search reacts both to typing and to the keyboard's action key.
        searchInput.addTextChangedListener(new SearchTextWatcher(5, this));

        // The loader is the flatMap function below. just() emits one item, so the contacts are
        // read once per onCreate.
        AnnouncementCountHolder loader = new AnnouncementCountHolder(26, this);
        int bufferSize = Flowable.bufferSize();
        Preconditions.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
        Preconditions.checkPositive(bufferSize, "bufferSize");
        // Contacts are read on the IO scheduler; the list is built on the main thread.
        Flowable.just("").flatMap(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoTaskCallback(this, 0));
    }
}
