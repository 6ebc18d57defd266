/*
 * Reads one contact's phone numbers or e-mail addresses from the Contacts provider into entries,
 * as BlockedNumberEntry objects. load() queries the data rows for contactId, choosing phone or
 * e-mail rows by kind, and fills entries as a side effect. The Publisher it returns wraps a fresh
 * empty list, so a subscriber sees only completion and must read entries afterwards, as
 * ContactsSubscriber kind 5 does. Phone numbers are de-duplicated and each new one is blocked,
 * while e-mail rows carry their type label.
 */
package app.contacts2;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import model.BlockedNumberEntry;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import org.reactivestreams.Publisher;
import utils.ContactUtils;

import java.util.ArrayList;

public final class ContactDataReader {
    // 0 reads phone numbers, any other value reads e-mail addresses.
    public final int kind;
    /**
     * Matched against the contact_id column of the data rows.
     */
    public final String contactId;
    /**
     * Holds the results of load(); it is never cleared there, so a second call appends to what the
     * first one gathered.
     */
    public final ArrayList entries;
    public final Activity activity;

    public ContactDataReader(Activity activity, String contactId, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.entries = new ArrayList();
                this.activity = activity;
                this.contactId = contactId;
                return;
            default:
                this.entries = new ArrayList();
                this.activity = activity;
                this.contactId = contactId;
                return;
        }
    }

    public final Publisher load() {
        switch (kind) {
            case 0:
                Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, (String[]) null, "contact_id = ?", new String[]{contactId}, (String) null);
                // A null or empty cursor leaves entries unchanged.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // In the Contacts provider, data1 holds the number for phone rows and the
                        // address for e-mail rows.
                        String number = cursor.getString(cursor.getColumnIndex("data1"));
                        if (!number.equals("")) {
                            boolean alreadyListed = false;
                            for (int i = 0; i < entries.size(); i++) {
                                // Compares with all whitespace removed and case ignored, so "12
                                // 34" and "1234" count as one number; a duplicate is neither
                                // listed nor blocked again.
                                if (((BlockedNumberEntry) entries.get(i)).number.replaceAll("\\s+", "").equalsIgnoreCase(number.replaceAll("\\s+", ""))) {
                                    alreadyListed = true;
                                }
                            }
                            if (!alreadyListed) {
                                entries.add(new BlockedNumberEntry(number, (String) null, false));
                                // Kind 0 serves the block list's import: each number is blocked.
                                ContactUtils.blockNumber(activity, number);
                            }
                        }
                    }
                }
                // The cursor is closed whether or not it had rows.
                if (cursor != null) {
                    cursor.close();
                }
                // The publisher completes with no items, so the numbers are only available through
                // entries.
                return new FlowableFromIterable(new ArrayList());
            default:
                Cursor emailCursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, (String[]) null, "contact_id = ?", new String[]{contactId}, (String) null);
                if (emailCursor != null && emailCursor.getCount() > 0) {
                    while (emailCursor.moveToNext()) {
                        String email = emailCursor.getString(emailCursor.getColumnIndex("data1"));
                        if (!email.equals("")) {
                            // data2 holds the e-mail type, whose standard label resource gives the
                            // default label text.
                            String label = activity.getResources().getString(ContactsContract.CommonDataKinds.Email.getTypeLabelResource(emailCursor.getInt(emailCursor.getColumnIndex("data2"))));
                            // For a custom type, the label the user typed (data3) replaces the
                            // standard one.
                            if (emailCursor.getInt(emailCursor.getColumnIndex("data2")) == ContactsContract.CommonDataKinds.BaseTypes.TYPE_CUSTOM) {
                                label = emailCursor.getString(emailCursor.getColumnIndex("data3"));
                            }
                            BlockedNumberEntry blockedNumberEntry = new BlockedNumberEntry();
                            // E-mail entries reuse BlockedNumberEntry: number holds the address
                            // and blocked stays false.
                            blockedNumberEntry.blocked = false;
                            blockedNumberEntry.number = email;
                            blockedNumberEntry.label = label;
                            entries.add(blockedNumberEntry);
                        }
                    }
                }
                if (emailCursor != null) {
                    emailCursor.close();
                }
                return new FlowableFromIterable(new ArrayList());
        }
    }
}
