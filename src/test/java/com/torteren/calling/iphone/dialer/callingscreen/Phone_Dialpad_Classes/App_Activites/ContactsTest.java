/*
 * Tests the contacts tab inside MainActivity: its sorted list, the search filter, opening the
 * detail screen, and the add button. It also tests the section letters and the sidebar that jumps
 * to them. The tab is reached either by tapping its button or through the checkContacts extra.
 * Because the search filter runs off the main thread, search() polls the adapter's filtered list
 * until it matches the query state.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.contacts.ContactSearchScreen;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import host.ContactsHost;
import host.ReadyDevice;
import model.ContactInfo;

/** The contacts tab lists, searches and indexes the contacts; a tap opens the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends ReadyDevice {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Taps the contacts button on the main screen and idles, so the tab has loaded its list before
     * it is returned.
     */
    private ContactSearchScreen openContacts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.contactLayout.performClick();
        ReadyDevice.idle();
        return activity.contactSearchScreen;
    }

    /** Types into the search box and waits for the list filter (it runs on its own thread). */
    private static void search(ContactSearchScreen tab, String text) throws InterruptedException {
        tab.searchEdit.setText(text);
        // For a non-empty query it waits until filtered becomes non-null; for an empty query it
        // waits until filtered is null again. It makes at most 100 tries 20 ms apart, about 2
        // seconds, then idles once more so the list shows the result.
        for (int i = 0; i < 100 && (tab.adapter.filtered == null) == !text.isEmpty(); i++) {
            Thread.sleep(20);
            ReadyDevice.idle();
        }
        ReadyDevice.idle();
    }

    private static String row(ContactSearchScreen tab, int position) {
        return ((ContactInfo) tab.adapter.getItem(position)).displayName;
    }

    @Test
    public void contactsAreListedSearchedAddedAndOpened() throws InterruptedException {
        ContactsHost.contact("bob", false, "555 0202");
        long ann = ContactsHost.contact("Ann", false, "555 0101", "555 0111");
        ContactsHost.contact("Alex", false, "555 0303");
        ContactSearchScreen tab = openContacts();
        assertTrue(ReadyDevice.inFront(tab.contactLayout));
        assertEquals(3, tab.adapter.getCount());
        // Names sort without regard to case: "Alex" and "Ann" come before "bob".
        assertEquals("Alex Ann bob", row(tab, 0) + " " + row(tab, 1) + " " + row(tab, 2));

        // "BO" matches "bob", so the name filter ignores case.
        search(tab, "BO");
        assertEquals(1, tab.adapter.getCount());
        assertEquals("bob", row(tab, 0));
        // A query made of digits matches on phone numbers; "0101" finds Ann through her first
        // number.
        search(tab, "0101");
        assertEquals("Ann", row(tab, 0));

        // The list view creates no child rows until its shadow populates them.
        shadowOf(tab.contactList).populateItems();
        tab.contactList.getChildAt(0).findViewById(R.id.root_click).performClick();
        Intent detail = shadowOf(tab.activity).getNextStartedActivity();
        assertEquals(CallHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(ann), detail.getStringExtra("contact_id"));
        // The detail intent carries the contact's first number and the title "Contacts".
        assertEquals("555 0101", detail.getStringExtra("phone_number"));
        assertEquals("Contacts", detail.getStringExtra("title"));

        // Clearing the search brings back the full list of three.
        tab.clearView.performClick();
        ReadyDevice.idle();
        assertEquals(3, tab.adapter.getCount());

        tab.addButton.performClick();
        Intent add = shadowOf(tab.activity).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, add.getAction());
        assertTrue(add.getBooleanExtra("finishActivityOnSaveCompleted", false));
    }

    @Test
    public void sectionLettersHeadRowsAndTheSidebarJumpsToThem() {
        // The name starts with a digit, so it falls under "#", which sorts before the letters.
        ContactsHost.contact("3com", false, "555 0100");
        for (int i = 10; i < 30; i++) {
            ContactsHost.contact("Al " + i, false, "555 01" + i);
            ContactsHost.contact("Cy " + i, false, "555 02" + i);
        }
        ContactsHost.contact("bea", false, "555 0300");
        ContactsHost.contact("Bob", false, "555 0301");
        // The in-call "Contacts" button opens the main screen on this tab.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("checkContacts", true)).setup().get();
        ReadyDevice.idle();
        ContactSearchScreen tab = activity.contactSearchScreen;
        assertTrue(ReadyDevice.inFront(tab.contactLayout));
        // Rows by position: 0 is 3com (#), 1 to 20 are the twenty "Al" contacts, 21 is bea, 22 is
        // Bob, and the "Cy" contacts follow. So B's section starts at row 21.
        assertEquals("[#, A, B, C]", java.util.Arrays.toString(tab.adapter.getSections()));
        View bea = tab.adapter.getView(21, null, tab.contactList);
        View bob = tab.adapter.getView(22, null, tab.contactList);
        // Only the first row of a section shows the letter header; the next row in B hides it.
        assertEquals("B", ((TextView) bea.findViewById(R.id.header_text)).getText().toString());
        assertEquals(View.GONE, bob.findViewById(R.id.header_text).getVisibility());

        View sidebar = tab.sidebar;
        // With four sections spread evenly down the sidebar, a touch at 2.5/4 of its height falls
        // in the middle of the third slot, which is B. The list should then scroll to row 21.
        float y = sidebar.getHeight() * 2.5f / 4;
        long time = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, y, 0));
        sidebar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 5, y, 0));
        ReadyDevice.idle();
        assertEquals(21, tab.contactList.getFirstVisiblePosition());
    }
}
