/*
 * Handles the editor action on ContactListActivity's search field, keeping the field focusable.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactListActivity;

/** Editor action listener for the ContactListActivity search field; reports the search action. */
public final class ContactSearchEditorListener implements TextView.OnEditorActionListener {

    public final ContactListActivity activity;

    public ContactSearchEditorListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        activity.searchInput.setFocusable(true);
        // 3 is EditorInfo.IME_ACTION_SEARCH; returning true consumes only the search action and
        // leaves other actions to default handling.
        return actionId == 3;
    }
}
