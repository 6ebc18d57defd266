/*
 * Backs the contact picker's list, building its A–Z name index once in the constructor from the
 * contacts it is given. ContactNames calls back into getContacts, getSectionName and
 * matchesFilter. Each row shows the contact's name, number and a check box, plus a section header
 * that updateHeader sets up. Whether a row is checked depends only on its number and on the mode
 * fixed at construction.
 */
package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;
import java.util.Locale;

import indexer.ContactNames;
import indexer.NameIndex;
import indexer.NameSection;
import model.ContactInfo;

/**
 * The contact picker's list (ContactListActivity): A–Z sections, and a check on every contact
 * whose number is chosen, in the selected numbers, or in block mode in the numbers to block.
 * Taps are handled by the list (handlers.ItemClickHandler).
 */
public final class ContactListAdapter extends ContactNames {
    public final ContactListActivity activity;
    public final ArrayList contacts;
    public final ArrayList selected;
    public final boolean blockMode;
    public final LayoutInflater inflater;

    public ContactListAdapter(ContactListActivity activity, ArrayList contacts, ArrayList selected, boolean blockMode) {
        this.activity = activity;
        this.contacts = contacts;
        this.selected = selected;
        this.blockMode = blockMode;
        this.inflater = LayoutInflater.from(activity);
        // Sections come from the list passed in here, so the index matches the contacts this
        // adapter was created with.
        this.nameIndex = new NameIndex(ContactNames.buildSections(contacts));
    }

    @Override
    public ArrayList getContacts() {
        return this.contacts;
    }

    @Override
    public String getSectionName(int section) {
        return ((NameSection) getSections()[section]).name;
    }

    public final boolean isChosen(ContactInfo contact) {
        // Membership is tested by number alone, so two contacts sharing a number, say "555", are
        // both checked when either is chosen.
        return this.blockMode ? this.activity.blockNumbers.contains(contact.number) : this.selected.contains(contact.number);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is; every field below is set again, so a reused row never
        // keeps an old check or header.
        if (view == null) {
            view = this.inflater.inflate(R.layout.contact_select_item, parent, false);
        }
        ContactInfo contact = (ContactInfo) getItem(position);
        ((TextView) view.findViewById(R.id.contact_name)).setText(contact.displayName);
        ((TextView) view.findViewById(R.id.contact_number)).setText(contact.number);
        ((CheckBox) view.findViewById(R.id.contact_check)).setChecked(isChosen(contact));
        // The header and divider are set for each position, so scrolling past a section boundary
        // updates them.
        updateHeader((TextView) view.findViewById(R.id.header_text), view.findViewById(R.id.dividerView), position);
        return view;
    }

    /** Case-insensitive match on the name or the number; an empty text matches everyone. */
    @Override
    public boolean matchesFilter(Object item, CharSequence query) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        ContactInfo contact = (ContactInfo) item;
        // Name, number and query are all lowercased with the default locale, so "AN" matches
        // "Anna" and "12" matches "+4412…"; a null name or number simply fails its side of the
        // match.
        String text = query.toString().toLowerCase(Locale.getDefault());
        return (contact.displayName != null && contact.displayName.toLowerCase(Locale.getDefault()).contains(text))
                || (contact.number != null && contact.number.toLowerCase(Locale.getDefault()).contains(text));
    }
}
