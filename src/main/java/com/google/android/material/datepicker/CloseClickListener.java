package com.google.android.material.datepicker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ButtonThemeActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallLogActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CategoriesVideoActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MusicPickerActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PermissionToolTipActivity;

/**
 * Click listener shared by several screens; kind selects the screen and action.
 * kind 4 = ButtonThemeActivity back, 8 = MusicPickerActivity back, 10 = CallLogActivity back,
 *          11 = CategoriesVideoActivity back, 12 = ContactListActivity back
 * kind 7 = FavActivity "Cancel": clears the search, shows the full list again and puts the search
 *          field back to full width
 * kind 9 = PermissionToolTipActivity: a tap anywhere closes the hint
 */
public final class CloseClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick; any value not listed, 12 included, falls to the default,
     * which casts target to ContactListActivity.
     */
    public final int kind;
    /**
     * Must be the activity type its kind expects, or onClick throws ClassCastException.
     */
    public final Object target;

    public CloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 4:
                ((ButtonThemeActivity) this.target).onBackPressed();
                return;
            case 7: {
                FavActivity activity = (FavActivity) this.target;
                // Before the first search there is no filter and nothing to clear.
                if (activity.contactAdapter == null) {
                    return;
                }
                // With no filter the field, keyboard and focus are left as they are.
                Filter filter = activity.contactAdapter.filter;
                if (filter != null) {
                    // Filter runs its work on a worker thread, so the list may refresh after the
                    // field is already cleared.
                    filter.filter("");
                    activity.searchInput.setText("");
                    activity.startSearchAnimation();
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
                    // Dropping and restoring focusability takes the focus off the field.
                    activity.searchInput.setFocusable(false);
                    activity.searchInput.setFocusable(true);
                    activity.searchInput.setFocusableInTouchMode(true);
                }
                return;
            }
            case 8:
                ((MusicPickerActivity) this.target).onBackPressed();
                return;
            case 9:
                ((PermissionToolTipActivity) this.target).finish();
                return;
            case 10:
                ((CallLogActivity) this.target).onBackPressed();
                return;
            case 11:
                ((CategoriesVideoActivity) this.target).onBackPressed();
                return;
            // Reached by kind 12 and by every kind not listed above.
            default:
                ((ContactListActivity) this.target).onBackPressed();
                return;
        }
    }
}
