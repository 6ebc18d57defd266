/*
 * Handles two buttons of the contact search screen, chosen by mode: mode 0 opens the system
 * contact editor to add a contact, and any other mode clears the search. Clearing resets the
 * adapter's filter, empties the search field, replays ContactSearchScreen.animateSearch, hides the
 * keyboard and drops focus from the field, all through the views kept on the shared
 * ContactSearchScreen.
 */
package app.contacts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.R;

/**
 * Click listener for add contact and clear search.
 */
public final class ContactActionClickListener implements View.OnClickListener {

    public final int mode;
    public final ContactSearchScreen owner;

    public ContactActionClickListener(ContactSearchScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // ContactSearchScreen passes 0 for the add button and 1 for the clear text; any value
        // other than 0 clears.
        switch (mode) {
            case 0: {
                // Add new contact
                Activity activity = owner.activity;
                try {
                    Intent intent = new Intent(
                            ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
                    // The extra asks the contact editor to finish once the contact is saved,
                    // returning the user here.
                    intent.putExtra("finishActivityOnSaveCompleted", true);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // Devices with no app for the insert action get a short message instead of a
                    // crash.
                    Toast.makeText(activity, activity.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // Clear search
                if (owner.adapter != null) {
                    Filter filter = owner.adapter.filter;
                    // Without an adapter or a filter nothing is cleared, not even the typed text.
                    if (filter != null) {
                        filter.filter("");
                        owner.searchEdit.setText("");
                        owner.animateSearch();
                        ((InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                owner.searchEdit.getWindowToken(), 0);
                        // Turning focusability off removes focus from the field, and the next two
                        // calls make it tappable again.
                        owner.searchEdit.setFocusable(false);
                        owner.searchEdit.setFocusable(true);
                        owner.searchEdit.setFocusableInTouchMode(true);
                    }
                }
                break;
            }
        }
    }
}
