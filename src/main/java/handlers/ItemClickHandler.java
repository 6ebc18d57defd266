package handlers;

import android.view.View;
import android.widget.AdapterView;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.listeners.VideoTaskCallback;
import model.ContactInfo;

/**
 * Row taps of the contact picker (kind 1; the target is the VideoTaskCallback that built the list
 * and holds the screen): a tap chooses or un-chooses the contact's number. In block mode the
 * number and name go to the lists that are written to the block list; otherwise the number goes to
 * the selection for the theme, and the select-all icon shows whether everyone is chosen.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The casts require the target to be a VideoTaskCallback whose activity is a
        // ContactListActivity, or they throw.
        ContactListActivity activity = (ContactListActivity) ((VideoTaskCallback) this.target).activity;
        ContactInfo contact = (ContactInfo) activity.contactAdapter.getItem(position);
        String number = contact.number;
        if (activity.blockListMode) {
            // Entries are matched by number only, so two contacts with one number share one block
            // entry.
            int index = activity.blockNumbers.indexOf(number);
            if (index == -1) {
                activity.blockNumbers.add(number);
                activity.blockNames.add(contact.name);
            } else {
                // The two lists stay parallel.
                activity.blockNumbers.remove(index);
                activity.blockNames.remove(index);
            }
        } else {
            if (activity.selectedContacts.contains(number)) {
                activity.selectedContacts.remove(number);
            } else {
                activity.selectedContacts.add(number);
            }
            // Equal counts mean everyone is chosen; with no contacts and nothing chosen, 0 == 0
            // also shows the checked icon.
            boolean allChosen = activity.selectedContacts.size() == activity.contacts.size();
            activity.selectAllIcon.setImageResource(allChosen ? R.drawable.ic_select_all_checked : R.drawable.ic_select_all_unchecked);
        }
        // Redraws the rows so each one's chosen state follows the lists just changed.
        activity.contactAdapter.notifyDataSetChanged();
    }
}
