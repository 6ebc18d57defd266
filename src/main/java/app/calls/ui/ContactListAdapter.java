/*
 * Feeds a sectioned, filterable contact list through the ContactNames base class. The constructor
 * builds a NameIndex from the sections of the initial contacts. getView reuses rows through a
 * tagged holder and wires each row to the contact it now shows. matchesFilter decides which
 * contacts stay visible for a query.
 */
package app.calls.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import indexer.ContactNames;
import indexer.NameIndex;
import indexer.NameSection;
import model.ContactInfo;

import java.util.ArrayList;
import java.util.Locale;

public final class ContactListAdapter extends ContactNames {
   public ArrayList contacts;
   public final LayoutInflater inflater;
   public final OnContactSelectedListener listener;

   public ContactListAdapter(Activity activity, ArrayList contacts, OnContactSelectedListener listener) {
      this.listener = listener;
      this.contacts = contacts;
      // The index is built once, from the list passed in here.
      nameIndex = new NameIndex(ContactNames.buildSections(contacts));
      inflater = LayoutInflater.from(activity);
   }

   @Override
   public final ArrayList getContacts() {
      return contacts;
   }

   @Override
   public final String getSectionName(int position) {
      // position here indexes the sections array, not the contact list.
      return ((NameSection) getSections()[position]).name;
   }

   @Override
   public final View getView(int position, View v, ViewGroup parent) {
      ContactListViewHolder holder;
      ContactInfo contact;
      // A fresh row gets its views looked up once and stored as the tag. A recycled row reads them
      // back from the tag.
      if (v == null) {
         holder = new ContactListViewHolder();
         v = inflater.inflate(R.layout.listview_item, parent, false);
         holder.nameView = (TextView) v.findViewById(R.id.listview_item__friendNameTextView);
         holder.rootLayout = (LinearLayout) v.findViewById(R.id.root_click);
         holder.headerView = (TextView) v.findViewById(R.id.header_text);
         holder.divider = v.findViewById(R.id.dividerView);
         v.setTag(holder);
      } else {
         holder = (ContactListViewHolder) v.getTag();
      }

      contact = (ContactInfo) getItem(position);
      holder.nameView.setText(contact.displayName);
      // The listener is rebuilt on every bind so a recycled row acts on the contact it now shows,
      // with code 3.
      holder.rootLayout.setOnClickListener(new ActionClickListener(this, 3, contact));
      updateHeader(holder.headerView, holder.divider, position);
      return v;
   }

   @Override
   public final boolean matchesFilter(Object item, CharSequence query) {
      ContactInfo contact = (ContactInfo) item;
      boolean match;
      // An empty or null query keeps every contact.
      if (TextUtils.isEmpty(query)) {
         match = true;
      } else {
         String lookupName = contact.displayName;
         String phoneNumber = contact.number;
         // Both sides are lower-cased in the default locale, so query "AN" matches the name "Dan".
         // The number is checked only when the name does not match.
         if (!TextUtils.isEmpty(lookupName) && lookupName.toLowerCase(Locale.getDefault()).contains(query.toString().toLowerCase(Locale.getDefault()))) {
            match = true;
         } else {
            boolean numberMatch;
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.toLowerCase(Locale.getDefault()).contains(query.toString().toLowerCase(Locale.getDefault()))) {
               numberMatch = true;
            } else {
               numberMatch = false;
            }

            match = numberMatch;
         }
      }

      return match;
   }
}
