/*
 * Shows the block list screen. onCreate binds the views and attaches touch, click and app-bar
 * offset listeners, each built with this activity and an int. Every onResume first calls
 * ClipboardUtils.hasPermission. If that fails, the screen opens PermissionActivity and closes.
 * Otherwise it shows a modal loading dialog and runs a one-item RxJava Flowable through a
 * PermissionPresenter on the io scheduler, and the result goes to a ContactsSubscriber on the main
 * thread. The subscriber gets the same CallLogUpdateCallback as the presenter, plus an
 * AnnouncementCountHolder bound to this activity.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.calls.ui.BlockListAdapter;

import base.BaseActivity;

import app.telephony.AnnouncementCountHolder;

import calllog.CallLogUpdateCallback;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.AutofitRecyclerView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.contacts2.ContactsSubscriber;

import clipboard.ClipboardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.AppBarOffsetListener;
import app.listeners.BlockListClickListener;
import app.listeners.BlockListTouchListener;

import app.contacts.PermissionPresenter;

import widgets.LoadingDialog;

public class BlockListActivity extends BaseActivity {
    public LoadingDialog loadingDialog;
    public MaterialTextView toolbarTitle;
    public RelativeLayout backLayout;
    public AutofitRecyclerView recyclerView;
    public MaterialTextView addText;
    public LinearLayout emptyLayout;
    public BlockListAdapter blockAdapter;
    /**
     * Labels for the add options, copied into addOptionItems during onCreate.
     */
    public final String[] addOptions = {"Add contact manually", "Import from contact"};
    /**
     * A final list filled once in onCreate; filling it again on the same instance would add both
     * labels a second time.
     */
    public final ArrayList<String> addOptionItems = new ArrayList<>();
    public AppBarLayout appBar;
    public View bottomLine;
    /**
     * The int 0 passed to listeners for the back area and the app bar; the add text uses 1
     * instead.
     */
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_block_list);

        loadingDialog = new LoadingDialog(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        backLayout = findViewById(R.id.back_layout);
        addText = findViewById(R.id.text_add);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.emptyLayout);
        appBar = findViewById(R.id.appbarLayout);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        bottomLine = findViewById(R.id.viewBottomLine);

        List<String> options = Arrays.asList(addOptions);
        addOptionItems.addAll(options);

        // The back area and the add text share the same touch and click listener classes and
        // differ only by the int: 0 for back, 1 for add.
        backLayout.setOnTouchListener(new BlockListTouchListener(this, defaultValue));
        backLayout.setOnClickListener(new BlockListClickListener(this, defaultValue));
        addText.setOnTouchListener(new BlockListTouchListener(this, 1));
        addText.setOnClickListener(new BlockListClickListener(this, 1));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, defaultValue));
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (!ClipboardUtils.hasPermission(this)) {
            startActivity(new Intent(this, PermissionActivity.class));
            // finish() after starting PermissionActivity takes this screen off the back stack, so
            // leaving the permission screen does not land back here.
            finish();
        } else {
            // The transparent window background removes the dialog's frame, and
            // setCancelable(false) stops the back key from dismissing the dialog while the load
            // runs.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            CallLogUpdateCallback callLogUpdateCallback = new CallLogUpdateCallback(this);
            AnnouncementCountHolder loader = new AnnouncementCountHolder(24, this);
            PermissionPresenter permissionPresenter = new PermissionPresenter(5, callLogUpdateCallback);

            int bufferSize = io.reactivex.Flowable.bufferSize();
            // Integer.MAX_VALUE always passes the positive check, so only Flowable.bufferSize()
            // could fail on these two lines.
            app.util.Preconditions.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
            app.util.Preconditions.checkPositive(bufferSize, "bufferSize");

            // Run the task in the background and deliver the result on the main thread
            io.reactivex.Flowable.just("").flatMap(permissionPresenter).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ContactsSubscriber(callLogUpdateCallback, 2, loader));
        }
    }
}
