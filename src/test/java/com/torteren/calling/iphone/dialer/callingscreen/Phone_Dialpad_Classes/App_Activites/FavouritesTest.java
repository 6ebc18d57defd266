/*
 * Exercises the favourites tab of MainActivity under Robolectric, using contacts seeded through
 * ContactsHost and the ReadyDevice base class. The first test checks that only the starred contact
 * is listed. It then checks that tapping that row places a call through TelecomManager, that the
 * info button starts CallHistoryDetailActivity with the contact id and number and show_logs false,
 * and that delete unstars the contact and shows the empty view. The second test follows the add
 * button into FavActivity, picks a contact there, and checks that the contact becomes starred and
 * that the tab then counts two favourites.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calls.ui.FavoriteViewHolder;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import favorites.ContactViews;
import host.ContactsHost;
import host.ReadyDevice;

/** The favourites tab lists starred contacts; call, info and remove act on a row. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends ReadyDevice {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void starredContactIsListedCalledOpenedAndRemoved() {
        // Ann is starred and Bob is not, so a count of one below shows that only starred contacts
        // are listed; the id is kept to compare with the contact_id extra.
        long ann = ContactsHost.contact("Ann", true, "555 0101");
        ContactsHost.contact("Bob", false, "555 0202");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReadyDevice.idle();
        ContactViews tab = activity.contactViews;
        assertTrue(ReadyDevice.inFront(tab.container));
        assertEquals(1, tab.favoritesAdapter.getItemCount());
        // Position 0 is the only row, and the cast holds only while the adapter binds
        // FavoriteViewHolder rows.
        FavoriteViewHolder row = (FavoriteViewHolder) tab.favoritesList.findViewHolderForAdapterPosition(0);
        assertEquals("Ann", row.nameText.getText().toString());

        row.itemLayout.performClick();
        assertEquals(Uri.fromParts("tel", "555 0101", null),
                shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall().address);

        row.viewButton.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallHistoryDetailActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(String.valueOf(ann), info.getStringExtra("contact_id"));
        assertEquals("555 0101", info.getStringExtra("phone_number"));
        // The default is true, so a missing extra fails this check instead of passing on a default
        // false.
        assertFalse(info.getBooleanExtra("show_logs", true));

        row.deleteButton.performClick();
        ReadyDevice.idle();
        // This checks the contacts store itself, not only the list: no row may be left with
        // starred = 1.
        assertEquals(0, ContactsHost.count("contacts", "starred = 1"));
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
    }

    @Test
    public void addButtonStarsThePickedContact() {
        ContactsHost.contact("Ann", true, "555 0101");
        long bob = ContactsHost.contact("Bob", false, "555 0202");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReadyDevice.idle();
        main.contactViews.addButton.performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals("fromFav", pick.getStringExtra("from"));

        FavActivity fav = Robolectric.buildActivity(FavActivity.class, pick).setup().get();
        ReadyDevice.idle();
        ListView list = fav.contactList;
        // Lays out the ListView's children so that getChildAt can reach them.
        shadowOf(list).populateItems();
        // The assertion below needs child 1 to be Bob's row, with Ann's at child 0.
        list.getChildAt(1).findViewById(R.id.root_click).performClick();
        assertEquals(1, ContactsHost.count("contacts", "_id = ? AND starred = 1", String.valueOf(bob)));
        // The picker finishes after starring, and the main tab is counted only after idling so it
        // reflects the new favourite.
        assertTrue(fav.isFinishing());
        ReadyDevice.idle();
        assertEquals(2, main.contactViews.favoritesAdapter.getItemCount());
    }
}
