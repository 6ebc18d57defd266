/*
 * Serves two buttons on ContactListActivity: a select-all toggle over the contact list, and a
 * search-clear button that also dismisses the keyboard. The toggle rewrites the activity's
 * selectedContacts, a list of phone numbers, and then redraws the adapter.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import model.ContactInfo;

/**
 * Click listener for two distinct views on ContactListActivity.
 * mode 0 = select-all toggle (selects or deselects all contacts)
 * other  = search clear (clears search input and hides keyboard)
 */
public final class ContactListClickListener implements View.OnClickListener {

    public final int mode;
    public final ContactListActivity activity;

    public ContactListClickListener(ContactListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // In block-list mode, select-all is refused with a toast and the selection is left
                // unchanged, though the adapter is still refreshed below.
                if (activity.blockListMode) {
                    Toast.makeText(activity.context, activity.getResources().getString(R.string.Not_Add_All_Contact_In_BlockList), Toast.LENGTH_SHORT).show();
                } else {
                    // Both sizes are read before the clear, since afterwards the selected count
                    // would always be 0.
                    int selectedCount = activity.selectedContacts.size();
                    int contactCount = activity.contacts.size();
                    activity.selectedContacts.clear();
                    // Only equal counts mean all selected. With 10 contacts and 4 selected, the
                    // list is refilled with all 10 numbers; pressed again, 10 equals 10 and the
                    // selection stays empty.
                    if (selectedCount == contactCount) {
                        activity.selectAllIcon.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_select_all_unchecked, activity.context.getApplicationContext().getTheme()));
                    } else {
                        for (int i = 0; i < activity.contacts.size(); i++) {
                            // The selection stores each contact's number, not the
                            // ContactInfo itself.
                            activity.selectedContacts.add(((ContactInfo) activity.contacts.get(i)).number);
                        }
                        activity.selectAllIcon.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_select_all_checked, activity.context.getApplicationContext().getTheme()));
                    }
                }
                activity.contactAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                this.activity.searchInput.setText("");
                // The keyboard is hidden only when a focused view with a window token exists;
                // otherwise only the text is cleared.
                if (this.activity.getCurrentFocus() != null && this.activity.getCurrentFocus().getWindowToken() != null) {
                    ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
                    break;
                }
                break;
            }
        }
    }
}
