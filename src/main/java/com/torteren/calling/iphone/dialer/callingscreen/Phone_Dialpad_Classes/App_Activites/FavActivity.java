/*
 * Shows a favorites contact screen: a pinned-header list with a section sidebar, an empty-state
 * layout, and a search box with a clear button. onCreate binds the views, reads the "from" extra,
 * and posts two measuring runnables that fill the size fields once layout has run. It then
 * attaches key, text, focus and click listeners to the search box and clear text, and loads
 * contacts through DialerStore with a FavContactListener callback. startSearchAnimation uses the
 * measured sizes to widen the search box while the clear button shrinks to zero width.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calls.ui.ContactListAdapter;
import app.listeners.EnterKeyListener;
import app.listeners.FavContactListener;
import app.listeners.ViewSizeMeasurer;

import com.google.android.material.datepicker.CloseClickListener;
import com.torteren.calling.iphone.dialer.callingscreen.Librarys.PinnedHeaderListView;
import com.torteren.calling.iphone.dialer.callingscreen.Librarys.Scrollers.EasyRecyclerViewSidebar;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.KeyboardEditText;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import animations.SlideAnimation;

import base.BaseActivity;
import base.DialerStore;

import focuslisteners.FocusChangeListener;

import app.dialog.DimensUtils;

import textwatchers.SearchTextWatcher;

public class FavActivity extends BaseActivity {
    /* Controller */
    public ContactListAdapter contactAdapter;

    /* Variables */
    public String source = "";

    /* view binding */
    public LinearLayout emptyLayout;
    public PinnedHeaderListView contactList;
    public KeyboardEditText searchInput;
    public TextView clearText;
    public TextView tempText;
    public EasyRecyclerViewSidebar sidebar;

    /**
     * The size fields stay 0 until the posted ViewSizeMeasurer runnables run after layout;
     * startSearchAnimation does nothing while any of the four is still 0.
     */
    public int initialOffset = 0;
    public int clearButtonWidth = 0;
    public int clearButtonHeight = 0;
    public int searchBoxWidth = 0;
    public int searchBoxHeight = 0;
    /**
     * Cleared at the very start of startSearchAnimation, even when it returns early for lack of
     * sizes.
     */
    public boolean isAnimating = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

        emptyLayout = findViewById(R.id.contactEmptyLayout);
        contactList = findViewById(R.id.rv_contacts);
        searchInput = findViewById(R.id.search_contact);
        clearText = findViewById(R.id.tvClear);
        tempText = findViewById(R.id.tempTextView);
        sidebar = findViewById(R.id.section_sidebar);

        // getStringExtra returns null when the extra is absent, so source may be null rather than
        // the empty default.
        source = getIntent().getStringExtra("from");

        /* Temporary Measurement */
        tempText.post(new ViewSizeMeasurer(this, 0));
        // post defers measuring until the view has been laid out, when its width and height are
        // known.
        searchInput.post(new ViewSizeMeasurer(this, 1));

        /* Search input listeners */
        searchInput.setOnKeyListener(new EnterKeyListener(0, this));
        searchInput.addTextChangedListener(new SearchTextWatcher(3, this));
        searchInput.setOnFocusChangeListener(new FocusChangeListener(2, this));
        clearText.setOnClickListener(new CloseClickListener(7, this));

        DialerStore callerController = new DialerStore(this);
        callerController.loadInfo(new FavContactListener(this));

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Applies the exit transition after the default back handling has finished the activity.
        overridePendingTransition(R.anim.exit_left_to_right, R.anim.exit_right_to_left);
    }

    public final void startSearchAnimation() {
        isAnimating = false;
        if (searchBoxWidth <= 0 || searchBoxHeight <= 0 || clearButtonWidth <= 0 || clearButtonHeight <= 0) {
            return;
        }


        // The search box starts narrower by the clear button plus a 10dp gap and ends at full
        // width; e.g. box 800px, button 120px, and 10dp = 30px at density 3 gives 650 to 800px.
        float searchStartWidth = searchBoxWidth - clearButtonWidth - DimensUtils.dpToPx(10);
        float searchEndWidth = searchBoxWidth;
        SlideAnimation searchWidthAnim = new SlideAnimation(searchInput, searchStartWidth, searchBoxHeight, searchEndWidth, searchBoxHeight);
        searchWidthAnim.setDuration(300);
        searchInput.startAnimation(searchWidthAnim);

        // Animate clear button to collapse (width clearButtonWidth to 0)
        float clearStartWidth = clearButtonWidth;
        // The clear button animates from its measured width down to 0 over the same 300 ms,
        // keeping its height.
        float clearEndWidth = 0;
        SlideAnimation clearMarginAnim = new SlideAnimation(clearText, clearStartWidth, clearButtonHeight, clearEndWidth, clearButtonHeight);
        clearMarginAnim.setDuration(300);
        clearText.startAnimation(clearMarginAnim);

    }

}
