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
                ContactListActivity a = this.activity;
                // In block-list mode select-all is refused; only the toast shows and nothing is
                // selected.
                if (a.blockListMode) {
                    Toast.makeText(a.context, a.getResources().getString(R.string.Not_Add_All_Contact_In_BlockList), Toast.LENGTH_SHORT).show();
                } else {
                    // Both counts are taken before clearing; equal sizes mean everything was
                    // selected, so the toggle deselects all.
                    int size = a.selectedContacts.size();
                    int size2 = a.contacts.size();
                    // The selection is always cleared first, so selecting all never adds
                    // duplicates to the earlier entries.
                    a.selectedContacts.clear();
                    if (size == size2) {
                        a.selectAllIcon.setImageDrawable(a.context.getResources().getDrawable(R.drawable.ic_select_all_unchecked, a.context.getApplicationContext().getTheme()));
                    } else {
                        for (int i = 0; i < a.contacts.size(); i++) {
                            // The selection stores each contact's number, not the
                            // ContactInfo itself.
                            a.selectedContacts.add(((ContactInfo) a.contacts.get(i)).number);
                        }
                        a.selectAllIcon.setImageDrawable(a.context.getResources().getDrawable(R.drawable.ic_select_all_checked, a.context.getApplicationContext().getTheme()));
                    }
                }
                // Runs on every path, including the refused block-list case.
                a.contactAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                this.activity.searchInput.setText("");
                // The keyboard is hidden only when a focused view has a window token; otherwise
                // the text is cleared and nothing else happens.
                if (this.activity.getCurrentFocus() != null && this.activity.getCurrentFocus().getWindowToken() != null) {
                    ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
                    break;
                }
                break;
            }
        }
    }
}
