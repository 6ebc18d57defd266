/*
 * Binds the contact list, search field, add button and clear text of an activity's layout, and
 * wires listeners that all share this object as their state. After layout, two posted
 * LayoutMeasureTask runs fill the size fields, which animateSearch needs before it will slide the
 * search field and clear text. ContactActionClickListener reads the adapter and views from here to
 * add contacts or clear the search, and showContacts reuses that clear path by clicking the clear
 * text.
 */
package app.contacts;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.EnterKeyListener;

import com.torteren.calling.iphone.dialer.callingscreen.Librarys.PinnedHeaderListView;
import com.torteren.calling.iphone.dialer.callingscreen.Librarys.Scrollers.EasyRecyclerViewSidebar;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.KeyboardEditText;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.calls.ui.ContactListAdapter;
import animations.SlideAnimation;
import app.dialog.DimensUtils;
import focuslisteners.FocusChangeListener;
import textwatchers.SearchTextWatcher;

/**
 * Holds references to the contact list views and sets up their listeners.
 */
public final class ContactSearchScreen {

    public final EasyRecyclerViewSidebar sidebar;
    public final Activity activity;

    public final RelativeLayout contactLayout;
    public final LinearLayout emptyLayout;
    public final PinnedHeaderListView contactList;
    public final TextView tempText;

    public final ImageView addButton;
    public final KeyboardEditText searchEdit;

    public final TextView clearView;
    /**
     * Not assigned in this class; while it is null, the clear action does nothing.
     */
    public ContactListAdapter adapter;
    public int anchorOffset = 0;
    /**
     * Sizes in pixels stay 0 until the matching LayoutMeasureTask runs, and animateSearch skips
     * while any is 0.
     */
    public int tempTextWidth = 0;
    public int tempTextHeight = 0;
    public int searchWidth = 0;
    public int searchHeight = 0;
    public boolean animating = false;

    public ContactSearchScreen(Activity activity) {
        // Find views
        this.activity = activity;
        contactLayout = activity.findViewById(R.id.contact_layout);
        emptyLayout = activity.findViewById(R.id.contactEmptyLayout);
        contactList = activity.findViewById(R.id.rv_contacts);
        clearView = activity.findViewById(R.id.tvClear);
        tempText = activity.findViewById(R.id.tempTextView);
        sidebar = activity.findViewById(R.id.section_sidebar);
        addButton = activity.findViewById(R.id.add_new_contact);
        searchEdit = activity.findViewById(R.id.search_contact);
        // Measure views after layout
        tempText.post(new LayoutMeasureTask(this, 0));
        searchEdit.post(new LayoutMeasureTask(this, 1));
        // Add listeners
        addButton.setOnClickListener(new ContactActionClickListener(this, 0));
        searchEdit.setOnKeyListener(new EnterKeyListener(1, this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(4, this));
        searchEdit.setOnFocusChangeListener(new FocusChangeListener(3, this));
        clearView.setOnClickListener(new ContactActionClickListener(this, 1));
    }

    /**
     * Starts the slide animations on the search view and the clear text.
     */
    public final void animateSearch() {
        // Both animations run only once all four measured sizes are positive; otherwise the call
        // just resets the flag.
        animating = false;
        if (searchWidth > 0 && searchHeight > 0 && tempTextWidth > 0 && tempTextHeight > 0) {
            // Animate search field
            SlideAnimation searchAnim = new SlideAnimation(searchEdit, searchWidth - tempTextWidth - DimensUtils.dpToPx(10), searchHeight, searchWidth, searchHeight);
            searchAnim.setDuration(300);
            searchEdit.startAnimation(searchAnim);
            // Animate clear text
            SlideAnimation clearAnim = new SlideAnimation(clearView, tempTextWidth, tempTextHeight, 0, tempTextHeight);
            clearAnim.setDuration(300);
            clearView.startAnimation(clearAnim);
        }
    }

    public final void showContacts() {
        contactLayout.setVisibility(View.VISIBLE);
        contactLayout.bringToFront();

        // A leftover query is cleared by clicking the clear text, so the list reopens unfiltered.
        if (!searchEdit.getEditableText().toString().equals(""))
            clearView.performClick();

    }
}
