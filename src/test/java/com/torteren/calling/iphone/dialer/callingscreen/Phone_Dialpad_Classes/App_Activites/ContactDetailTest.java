/*
 * Checks the contact detail screen as two different entry points open it: by contact id from the
 * favourites and contacts tabs, and by a call-history item from the recents tab. Each test first
 * puts rows into the contact provider through ContactsHost and then builds the activity. It then
 * clicks the screen's views and reads the result from a Robolectric shadow: the last outgoing
 * call, the next started activity, the latest dialog or the clipboard. It can also count rows
 * again in the provider. ReadyDevice.idle() runs after setup so that work the screen has queued is
 * done before anything is asserted.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import com.torteren.calling.iphone.dialer.callingscreen.R;
import host.BlockedNumbersHost;
import host.ContactsHost;
import host.ReadyDevice;
import materialdialog.MaterialDialog;
import model.CallEntry;
import model.CallHistoryItem;

/** The contact detail screen shows a contact and acts on it. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest extends ReadyDevice {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The detail screen as the favourites and contacts tabs open it. */
    private CallHistoryDetailActivity openContact(long id, String number) {
        // The contact id is sent as a string, not a long, and show_logs is false, so no call
        // history is shown. The title extra is shown as the screen title.
        Intent intent = new Intent(app, CallHistoryDetailActivity.class)
                .putExtra("contact_id", String.valueOf(id)).putExtra("phone_number", number)
                .putExtra("show_logs", false).putExtra("title", "Favourites");
        // setup() takes the activity through create, start and resume. The idle that follows lets
        // the contact lookup that the screen queued finish before the test reads any view.
        CallHistoryDetailActivity activity = Robolectric.buildActivity(CallHistoryDetailActivity.class, intent).setup().get();
        ReadyDevice.idle();
        return activity;
    }

    @Test
    public void contactIsShownCalledAndStarred() {
        long ann = ContactsHost.contact("Ann", false, "555 0101");
        CallHistoryDetailActivity activity = openContact(ann, "555 0101");
        assertEquals("Favourites", activity.screenTitle.getText().toString());
        assertEquals("Ann", activity.contactNameText.getText().toString());
        // The contacts layout gets one row for each phone number of the contact; Ann has one
        // number, so there is one row.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.layout_contacts)).getChildCount());

        // With a single number, the call goes straight to TelecomManager with a tel: URI, and no
        // choice dialog appears.
        activity.callLayout.performClick();
        assertEquals(Uri.fromParts("tel", "555 0101", null),
                shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall().address);

        // The star action toggles: the first click sets starred = 1 and changes the label to the
        // remove text. The second click clears the star again.
        activity.addFavouritesText.performClick();
        assertEquals(1, ContactsHost.count("contacts", "starred = 1"));
        assertEquals(app.getString(R.string.remove_from_favourites), activity.addFavouritesText.getText().toString());
        activity.addFavouritesText.performClick();
        assertEquals(0, ContactsHost.count("contacts", "starred = 1"));
    }

    /**
     * Pops the next intent the activity started, so each click in a test is checked against its
     * own intent.
     */
    private Intent next(CallHistoryDetailActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void messageWhatsAppMailShareEditAndCopyReachTheirApps() {
        long ann = ContactsHost.contact("Ann", false, "+1 555 0101");
        // Adds an email data row to Ann, so the mail action has an address to use.
        ContactsHost.data(ann, ContactsHost.EMAIL, "ann@example.org", "1");
        CallHistoryDetailActivity activity = openContact(ann, "+1 555 0101");
        activity.messageLayout.performClick();
        assertEquals(Uri.fromParts("smsto", "+1 555 0101", null), next(activity).getData());
        activity.whatsappLayout.performClick();
        // The chat link drops the plus sign and the spaces: "+1 555 0101" becomes the path
        // "15550101".
        assertEquals(Uri.parse("https://wa.me/15550101"), next(activity).getData());
        activity.emailLayout.performClick();
        assertEquals(Uri.fromParts("mailto", "ann@example.org", null), next(activity).getData());
        activity.shareNumberText.performClick();
        // The share action streams the contact's vCard; its URI is the vCard content URI with a
        // prefix and the contact id appended.
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, "lk" + ann),
                next(activity).getParcelableExtra(Intent.EXTRA_STREAM));
        activity.editText.performClick();
        Intent edit = next(activity);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, ann), edit.getData());

        // A long press on the name copies the plain name to the primary clip.
        activity.contactNameText.performLongClick();
        assertEquals("Ann", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void severalNumbersAreOfferedForAChoice() {
        // Ann has two numbers, so tapping call cannot dial at once and shows a dialog instead.
        long ann = ContactsHost.contact("Ann", false, "555 0101", "555 0102");
        CallHistoryDetailActivity activity = openContact(ann, "555 0101");
        activity.callLayout.performClick();
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog has one option row for each number, in the order the numbers were added.
        LinearLayout options = choice.view.findViewById(R.id.layout_option);
        assertEquals(2, options.getChildCount());
        // Choosing the second row dials 555 0102, not the number the screen was opened with.
        options.getChildAt(1).performClick();
        assertEquals(Uri.fromParts("tel", "555 0102", null),
                shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall().address);
    }

    @Test
    public void contactIsDeletedOnlyAfterConfirming() {
        long ann = ContactsHost.contact("Ann", false, "555 0101");
        ContactsHost.data(ann, ContactsHost.EMAIL, "ann@example.org", "1");
        CallHistoryDetailActivity activity = openContact(ann, "555 0101");
        // Pressing NO in the confirm dialog must leave the single contact row in place.
        activity.deleteContactText.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).view.findViewById(R.id.dialogButtonNO).performClick();
        assertEquals(1, ContactsHost.count("contacts", null));

        activity.deleteContactText.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).view.findViewById(R.id.dialogButtonOK).performClick();
        // Pressing OK removes the contact together with its data rows, the email included, so the
        // sum of the two counts must be zero. The screen then finishes.
        assertEquals(0, ContactsHost.count("contacts", null) + ContactsHost.count("data", null));
        assertTrue(activity.isFinishing());
    }

    /** The detail screen as the recents tab opens it, for a number with a missed and an incoming call. */
    private CallHistoryDetailActivity openFromRecents(String number) {
        // The missed call (type 3) is the newest, and the incoming call (type 1) is one second
        // older. The log list keeps this order, newest first.
        ArrayList<CallEntry> calls = new ArrayList<>();
        calls.add(new CallEntry(3, System.currentTimeMillis(), "00:00", "2"));
        calls.add(new CallEntry(1, System.currentTimeMillis() - 1000, "01:05", "1"));
        Intent intent = new Intent(app, CallHistoryDetailActivity.class).putExtra("phone_number", number)
                .putExtra("show_logs", true).putExtra("title", "Recents")
                .putExtra("contact", new CallHistoryItem(null, null, number, calls, "", "", 1));
        CallHistoryDetailActivity activity = Robolectric.buildActivity(CallHistoryDetailActivity.class, intent).setup().get();
        ReadyDevice.idle();
        return activity;
    }

    @Test
    public void savedContactFromRecentsCanBeStarredAndEdited() {
        long ann = ContactsHost.contact("Ann", false, "555 0101");
        // The number is passed without spaces, yet it still finds the saved "555 0101". So the
        // lookup ignores formatting, and the screen shows Ann's name and lets her be starred and
        // edited.
        CallHistoryDetailActivity activity = openFromRecents("5550101");
        assertEquals("Ann", activity.contactNameText.getText().toString());
        activity.addFavouritesText.performClick();
        assertEquals(1, ContactsHost.count("contacts", "starred = 1"));
        activity.editText.performClick();
        assertEquals(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, ann), next(activity).getData());
    }

    @Test
    public void unsavedNumberFromRecentsShowsItsCallsAndOffersToSaveIt() {
        // No contact has this number, so the screen uses the raw number as the name.
        CallHistoryDetailActivity activity = openFromRecents("5550303");
        assertEquals("5550303", activity.contactNameText.getText().toString());
        LinearLayout logs = activity.findViewById(R.id.layout_logs);
        assertEquals("Missed Call", ((TextView) logs.getChildAt(0).findViewById(R.id.call_type)).getText().toString());
        assertEquals("Incoming Call", ((TextView) logs.getChildAt(1).findViewById(R.id.call_type)).getText().toString());
        // There is no contact to edit, so the whole edit row, the text's parent, is hidden.
        assertEquals(View.GONE, ((View) activity.editText.getParent()).getVisibility());

        // Adding a contact sends ACTION_INSERT with the number filled in. Adding to an existing
        // contact uses ACTION_INSERT_OR_EDIT instead.
        activity.addContactText.performClick();
        Intent add = next(activity);
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("5550303", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        activity.addToExistingText.performClick();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, next(activity).getAction());

        // The single number row copies the number on a long press and dials it on a tap.
        View row = ((LinearLayout) activity.findViewById(R.id.layout_contacts)).getChildAt(0);
        row.performLongClick();
        assertEquals("5550303", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        row.performClick();
        assertEquals(Uri.fromParts("tel", "5550303", null),
                shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall().address);
    }

    /**
     * Presses OK on the most recent confirm dialog; blocking and unblocking both ask before they
     * act.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).view.findViewById(R.id.dialogButtonOK).performClick();
    }

    @Test
    public void numbersAreBlockedAndUnblockedAfterConfirming() {
        // Registers a blocked-numbers store whose numbers() returns what is currently blocked as
        // one string; an empty string means nothing is blocked.
        BlockedNumbersHost blocked = BlockedNumbersHost.register();
        CallHistoryDetailActivity stranger = openFromRecents("5550303");
        assertEquals(View.VISIBLE, ((View) stranger.blockContactText.getParent()).getVisibility());
        stranger.blockContactText.performClick();
        confirm();
        assertEquals("5550303", blocked.numbers());
        // After the number is blocked, the same text offers to unblock it, and a second confirmed
        // click empties the store.
        assertEquals(app.getString(R.string.unblock_this_number), stranger.blockContactText.getText().toString());
        stranger.blockContactText.performClick();
        confirm();
        assertEquals("", blocked.numbers());

        long ann = ContactsHost.contact("Ann", false, "555 0101", "555 0102");
        CallHistoryDetailActivity contact = openContact(ann, "555 0101");
        // For a contact with several numbers, each number row has its own block text. The second
        // row blocks only 555 0102, written as it was saved, with the space.
        TextView second = ((LinearLayout) contact.findViewById(R.id.layout_contacts)).getChildAt(1).findViewById(R.id.text_block);
        assertEquals(View.VISIBLE, second.getVisibility());
        second.performClick();
        confirm();
        assertEquals("555 0102", blocked.numbers());
        assertEquals(app.getString(R.string.unblock_this_number), second.getText().toString());
    }
}
