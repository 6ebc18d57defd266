/*
 * Tests the speed-dial screen, whose nine slots map to adapter positions 0-8 and are stored in
 * DialerStore under "speedDial_<digit>". setUp makes RxJava's io work run inline and registers a
 * contact provider holding one contact. pick completes a slot change: it builds the contact picker
 * from the intent the slot started, clicks the first contact and feeds the picker's result back to
 * the speed-dial screen. Assertions read both the stored SpeedDialContact and the bound row.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import app.calls.ui.ContactGroupViewHolder;
import base.DialerStore;
import host.ContactsHost;
import host.SettingsTab;
import host.TelecomHost;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import model.SpeedDialContact;

/** Speed dial slots 1-9, set from the contact picker, edited and removed from their menu. */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialTest {
    /**
     * Built on the same application as the activity, so slots stored here are loaded by the
     * screen, and slots the screen saves can be read back here.
     */
    private final DialerStore store = new DialerStore(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // The trampoline scheduler runs io work on the calling thread, so loading and saving
        // finish before the next assertion. tearDown resets it for other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ContactsHost.register();
        ContactsHost.contact("Ann", false, "5550101");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static SpeedDialActivity open(Intent intent) {
        SpeedDialActivity activity = Robolectric.buildActivity(SpeedDialActivity.class, intent).setup().get();
        // Rows are bound after an asynchronous load, so the test waits for position 0 to get a
        // holder before it checks that there are nine items.
        assertTrue(TelecomHost.await(() -> activity.recyclerView.findViewHolderForAdapterPosition(0) != null));
        assertEquals(9, activity.adapter.getItemCount());
        return activity;
    }

    private static ContactGroupViewHolder slot(SpeedDialActivity activity, int digit) {
        // Slot digits start at 1 while adapter positions start at 0, so digit 2 is position 1.
        return (ContactGroupViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(digit - 1);
    }

    /** Picks the first contact in the picker that the slot opened and hands the result back. */
    private static void pick(SpeedDialActivity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The slot must open the picker for a result and tag the request with "from" =
        // "fromSpeedDial".
        assertEquals("fromSpeedDial", request.intent.getStringExtra("from"));
        FavActivity picker = Robolectric.buildActivity(FavActivity.class, request.intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = picker.contactList;
        // A ListView under Robolectric creates no child rows until populateItems, so getChildAt(0)
        // would otherwise be null.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.root_click).performClick();
        // The picker's recorded result code and intent are delivered to the speed-dial screen as
        // if the system had returned them.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void emptySlotIsSetFromThePickedContact() {
        // The screen is reached through the settings tab's speed-dial row; the other test passes
        // null to show it also opens without a launch intent.
        Intent intent = SettingsTab.click(R.id.loutSpeedDial);
        SpeedDialActivity activity = open(intent);
        assertEquals(View.VISIBLE, slot(activity, 2).addText.getVisibility());

        slot(activity, 2).itemView.performClick();
        pick(activity);

        SpeedDialContact stored = (SpeedDialContact) store.getObject("speedDial_2");
        assertEquals("Ann", stored.name);
        assertEquals("5550101", stored.number);
        assertEquals("Ann", slot(activity, 2).nameText.getText().toString());
        assertEquals(View.GONE, slot(activity, 2).addText.getVisibility());
    }

    @Test
    public void filledSlotMenuEditsOrRemovesIt() {
        SpeedDialContact bob = new SpeedDialContact();
        bob.name = "Bob";
        bob.number = "5550202";
        // The slot is stored before the screen opens, so it loads as already filled.
        store.putValue(bob, "speedDial_3");
        SpeedDialActivity activity = open(null);
        assertEquals("Bob", slot(activity, 3).nameText.getText().toString());

        // A filled slot opens a popup menu instead of the picker; its items are driven through the
        // menu's click listener.
        slot(activity, 3).itemView.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit_speed_dial));
        pick(activity);
        // Edit goes through the same picker and overwrites the slot with the newly picked contact.
        assertEquals("Ann", ((SpeedDialContact) store.getObject("speedDial_3")).name);

        slot(activity, 3).itemView.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.remove_speed_dial));
        ShadowLooper.idleMainLooper();
        // Remove deletes the stored key and puts the slot back to its "add" state.
        assertNull(store.getObject("speedDial_3"));
        assertEquals(View.VISIBLE, slot(activity, 3).addText.getVisibility());
    }
}
