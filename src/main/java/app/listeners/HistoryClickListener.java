/*
 * Handles every click on the call-history detail screen, chosen by the index given at
 * construction. It works on the number, contact id and item lists that the activity holds. Most
 * indices act at once: add, edit or create a contact, share a vCard, toggle favourite, call, SMS,
 * WhatsApp, email or go back. Indices 3 and 4 only open a confirmation dialog, which is handed a
 * new instance of this class with index 12, 13 or 14. So unblock, block and delete run only
 * through that second listener. Any index outside 0 to 14 dials the incoming number.
 */
package app.listeners;

import android.graphics.Color;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.compat.CompatApi;
import app.helpers.DialogUtils;
import utils.ContactUtils;

import java.util.ArrayList;

public final class HistoryClickListener implements View.OnClickListener {
    public final int index;
    public final CallHistoryDetailActivity activity;

    public HistoryClickListener(CallHistoryDetailActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flags = index;
        CallHistoryDetailActivity pActivity = activity;

        switch (flags) {
            case 0:
                    try {
                        Intent intent;
                        // ACTION_INSERT_OR_EDIT with the contact item type lets the contacts app
                        // add the incoming number to a new or existing contact.
                        intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                        intent.putExtra("finishActivityOnSaveCompleted", true);
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, pActivity.incomingNumber);
                        pActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // With no app able to handle the intent, startActivity throws, and a toast
                        // is shown instead.
                        e.printStackTrace();
                        Toast.makeText(pActivity, pActivity.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
                    }
                break;
            case 1:
                String name = pActivity.pendingTitle;
                // The pending title is appended to the vCard URI as its path segment. When it is
                // null, the click does nothing.
                if (name != null) {
                    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, name);
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType("text/x-vcard");
                    intent2.putExtra(Intent.EXTRA_STREAM, uri);
                    pActivity.startActivity(intent2);
                }
                    break;
            case 2:
                // The favourite state is flipped and written through setFavourite.
                if (pActivity.isFavourite) {
                    pActivity.isFavourite = false;

                    // 1 marks the contact as a favourite and 0 clears it. The label is then
                    // switched to the action the next click will perform.
                    ContactUtils.setFavourite(pActivity, pActivity.contactId, 0);

                    pActivity.addFavouritesText.setText(pActivity.getResources().getString(R.string.add_to_favourites));
                } else {
                    pActivity.isFavourite = true;

                    ContactUtils.setFavourite(pActivity, pActivity.contactId, 1);

                    pActivity.addFavouritesText.setText(pActivity.getResources().getString(R.string.remove_from_favourites));
                }
                return;
            case 3:
                // Index 14 is the listener handed to the dialog, so the contact is deleted only
                // through that listener.
                DialogUtils.showNumberUnblockDialog(pActivity, "Delete", "Are you sure you want to delete " + pActivity.contactNameText.getText().toString() + " ?", "Delete", new HistoryClickListener(pActivity, 14));
                return;
            case 4:
                // A blocked number is offered unblock (index 12). Otherwise a non-null number is
                // offered block (index 13). With no number at all, only a toast appears.
                if (ContactUtils.isBlocked(pActivity, pActivity.incomingNumber)) {
                    DialogUtils.showNumberUnblockDialog(pActivity, "Unblock", "Are you sure want to Unblock this " + pActivity.incomingNumber + " ?", "Unblock", new HistoryClickListener(pActivity, 12));
                    return;
                } else if (pActivity.incomingNumber != null) {
                    DialogUtils.showNumberUnblockDialog(pActivity, "Block", "Are you sure want to Block this " + pActivity.incomingNumber + " ?", "Block", new HistoryClickListener(pActivity, 13));
                    return;
                } else {
                    Toast.makeText(pActivity.getApplicationContext(), "Contact Number is Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 5:
                pActivity.onBackPressed();
                return;
            case 6:
                    Intent intent3 = new Intent(Intent.ACTION_EDIT);
                    // The contact id must be a numeric string, or parseLong throws before the
                    // editor opens.
                    intent3.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(pActivity.contactId)));
                    intent3.putExtra("finishActivityOnSaveCompleted", true);
                    pActivity.startActivity(intent3);
                break;
            case 7:
                ArrayList<String> message = pActivity.detailItems;
                // Zero entries do nothing and a single entry is used at once. Several entries open
                // a chooser, whose ContactDetailsLoader index picks the action: 3 sends an SMS.
                if (message.size() != 0) {
                    if (message.size() == 1) {
                        ContactUtils.sendMessage(pActivity, message.get(0));
                        return;
                    }
                    DialogUtils.showChoiceDialog(pActivity, "Send SMS to", message, new ContactDetailsLoader(pActivity, 3));
                    return;
                } else {
                    return;
                }
            case 8:
                ArrayList<String> phoneNumber = pActivity.detailItems;
                // Same one-or-many rule as the SMS case, with index 2 placing the call.
                if (phoneNumber.size() != 0) {
                    if (phoneNumber.size() == 1) {
                        ContactUtils.placeCall(pActivity, phoneNumber.get(0));
                        return;
                    }
                    DialogUtils.showChoiceDialog(pActivity, "Dial call in", phoneNumber, new ContactDetailsLoader(pActivity, 2));
                    return;
                } else {
                    return;
                }
            case 9:
                ArrayList<String> pWhatsapp = pActivity.detailItems;
                // Same rule again, with index 4 opening WhatsApp.
                if (pWhatsapp.size() != 0) {
                    if (pWhatsapp.size() == 1) {
                        ContactUtils.openWhatsApp(pActivity, pWhatsapp.get(0));
                        return;
                    }
                    DialogUtils.showChoiceDialog(pActivity, "Send WhatsApp SMS or Call in", pWhatsapp, new ContactDetailsLoader(pActivity, 4));
                    return;
                } else {
                    return;
                }
            case 10:
                ArrayList<String> pEmail = pActivity.logItems;
                // The email addresses come from logItems rather than detailItems, and index 5
                // sends the email.
                if (pEmail.size() != 0) {
                    if (pEmail.size() == 1) {
                        ContactUtils.sendEmail(pActivity, pEmail.get(0));
                        return;
                    }
                    DialogUtils.showChoiceDialog(pActivity, "Send email in", pEmail, new ContactDetailsLoader(pActivity, 5));
                    return;
                } else {
                    return;
                }
            case 11:
                try {
                    Intent intent4 = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                    intent4.putExtra("finishActivityOnSaveCompleted", true);
                    intent4.putExtra(ContactsContract.Intents.Insert.PHONE, pActivity.incomingNumber);
                    pActivity.startActivity(intent4);
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                    Toast.makeText(pActivity, pActivity.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
                }
                return;
            case 12:
                // After unblocking, the label offers blocking again in red. After blocking, it
                // offers unblocking in the design colour.
                ContactUtils.unblockNumber(pActivity, pActivity.incomingNumber);
                pActivity.blockContactText.setText(pActivity.getResources().getString(R.string.block_this_number));
                pActivity.blockContactText.setTextColor(Color.RED);
                return;
            case 13:
                ContactUtils.blockNumber(pActivity, pActivity.incomingNumber);
                pActivity.blockContactText.setText(pActivity.getResources().getString(R.string.unblock_this_number));
                pActivity.blockContactText.setTextColor(pActivity.getResources().getColor( R.color.design_color, null));
                return;
            case 14:
                String incomingNumber = pActivity.contactId;
                Uri lookupUri = null;
                String[] strArr = {incomingNumber};

                // The id string is parsed here, so a non-numeric value throws before any query is
                // made.
                long contactId = Long.parseLong(incomingNumber);

                ContentResolver contentResolver = pActivity.getContentResolver();

                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

                String selection = ContactsContract.Data.CONTACT_ID + " = ?";

                // Reads the contact's phone rows only to get the lookup key. A contact with no
                // phone row keeps "Unknown" as its key.
                Cursor cursor = contentResolver.query(uri, null, selection, strArr, null);
                String lookUpKey = "Unknown";

                // On any failure the cursor is closed, with a close error kept as suppressed, and
                // the original error is rethrown.
                try {
                    if (cursor.moveToFirst()) {
                        lookUpKey = cursor.getString(cursor.getColumnIndex("lookup"));
                        cursor.close();

                    } else {
                        cursor.close();
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                    }
                    throw th;
                }

                // Combines the id and key into a contact lookup URI, which the deletes below act
                // on.
                lookupUri = ContactsContract.Contacts.getLookupUri(contactId, lookUpKey);

                // The contact is deleted through its lookup URI, once more if nothing was removed.
                try {
                    int result = pActivity.getContentResolver().delete(lookupUri, null, null);

                    // The second attempt goes through CompatApi.deleteUri on Android 11 (R) and
                    // later. On earlier versions it repeats the plain delete.
                    if (result == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            CompatApi.deleteUri(pActivity.getContentResolver(), lookupUri);
                        } else {
                            pActivity.getContentResolver().delete(lookupUri, null, null);
                        }
                    }
                } catch (Exception unused) {
                    // The same lookup-URI deletion is used when the first deletion throws.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        CompatApi.deleteUri(pActivity.getContentResolver(), lookupUri);
                    } else {
                        pActivity.getContentResolver().delete(lookupUri, null, null);
                    }
                }
                // The screen closes once the delete calls return, whatever row counts they report.
                pActivity.finish();
                break;
            default:
                // Covers every index not listed above.
                ContactUtils.placeCall(pActivity, pActivity.incomingNumber);
                return;
        }
    }
}
