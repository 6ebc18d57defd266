/*
 * Callback that ContactListAdapter holds to report the contact a user picked.
 */
package app.calls.ui;

import model.ContactInfo;

public interface OnContactSelectedListener {
   void onContactSelected(ContactInfo contact);
}
