package textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;

import app.contacts.ContactSearchScreen;
import indexer.ContactNames;

/**
 * Filters a contact list as the search text changes; kind selects the screen.
 * kind 3 = FavActivity, 4 = ContactSearchScreen (contacts tab), 5 = ContactListActivity.
 * Typing before the list has loaded does nothing: the adapter does not exist yet.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Nothing is needed before or after the change; onTextChanged already has the full new text.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        ContactNames adapter;
        // Kinds other than 3 and 4 all take the ContactListActivity branch, so target must match
        // kind or the cast throws ClassCastException.
        switch (this.kind) {
            case 3:
                adapter = ((FavActivity) this.target).contactAdapter;
                break;
            case 4:
                adapter = ((ContactSearchScreen) this.target).adapter;
                break;
            default:
                adapter = ((ContactListActivity) this.target).contactAdapter;
                break;
        }
        if (adapter != null) {
            // toString copies the text, since the Editable keeps changing while the filter runs
            // asynchronously. A newer filter request cancels pending ones, so fast typing ends
            // with the latest text.
            adapter.getFilter().filter(text.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
