/*
 * Bridges contact loading and selection for the favourites picker activity. onLists takes the
 * loaded items and links the contact list, sidebar and a new adapter. onContactSelected acts on
 * the tapped contact according to the activity's source string: it marks a favourite, reloads
 * block data, returns the contact to the caller, or goes back. For the block case, a new instance
 * of this class is handed to the subscriber as its callback.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.dialer.helpers.AdInitializer;
import app.calls.ui.ContactListAdapter;
import app.calls.ui.OnContactSelectedListener;
import app.contacts.PermissionPresenter;
import app.contacts2.ContactDataReader;
import app.contacts2.ContactListCallback;
import app.contacts2.ContactsSubscriber;
import utils.ContactUtils;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import model.ContactInfo;
import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import app.util.Preconditions;

import java.util.ArrayList;

public final class FavContactListener implements ContactListCallback, OnContactSelectedListener {
    public final FavActivity activity;

    public FavContactListener(FavActivity favActivity) {
        this.activity = favActivity;
    }

    @Override
    public final void onLists(ArrayList items, ArrayList otherItems) {
        FavActivity favActivity = this.activity;
        favActivity.contactList.setEmptyView(favActivity.emptyLayout);
        favActivity.contactList.setSideBarView(favActivity.sidebar);
        favActivity.contactList.setPinnedHeaderView(LayoutInflater.from(favActivity).inflate(R.layout.pinned_header_listview_side_header, favActivity.contactList, false));
        favActivity.contactList.setEnableHeaderTransparencyChanges(false);
        // The adapter gets another instance of this class as its selection listener, so taps reach
        // onContactSelected.
        favActivity.contactAdapter = new ContactListAdapter(favActivity, items, new FavContactListener(favActivity));
        ContactListAdapter contactListAdapter = favActivity.contactAdapter;
        contactListAdapter.headerColor = ContextCompat.getColor(favActivity.getApplicationContext(), R.color.contact_header_color);
        favActivity.contactAdapter.headerTextColor = Color.parseColor("#959191");
        favActivity.contactList.setAdapter(favActivity.contactAdapter);
        favActivity.contactList.setOnScrollListener(favActivity.contactAdapter);
        favActivity.contactList.setEnableHeaderTransparencyChanges(false);
        favActivity.sidebar.setSections(favActivity.contactAdapter.getSections());
        // Sidebar touches go to an AdInitializer of kind 26 that holds the activity.
        favActivity.sidebar.setOnTouchSectionListener(new AdInitializer(26, favActivity));
    }

    @Override
    public final void onContactSelected(ContactInfo contact) {
        FavActivity favActivity = this.activity;
        // The favourites case has no return, so after marking the contact it also leaves through
        // onBackPressed, as does any source that matches none of the strings.
        if (favActivity.source.equals("fromFav")) {
            ContactUtils.setFavourite(favActivity, contact.contactId, 1);
        } else if (favActivity.source.equals("fromBLock")) {
            ContactDataReader contactDataReader = new ContactDataReader(favActivity, contact.contactId, 0);
            FavContactListener favContactListener = new FavContactListener(favActivity);
            PermissionPresenter permissionPresenter = new PermissionPresenter(3, contactDataReader);
            // checkPositive throws only for zero or below. Integer.MAX_VALUE always passes, and
            // bufferSize passes whenever RxJava's buffer size is positive.
            int bufferSize = Flowable.bufferSize();
            Preconditions.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
            Preconditions.checkPositive(bufferSize, "bufferSize");
            // A single empty string is emitted, so the presenter's mapping runs once. Subscription
            // and mapping run on the io scheduler, and the subscriber is called back on the
            // Android main thread.
            Flowable.just("").flatMap(permissionPresenter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContactsSubscriber(contactDataReader, 0, favContactListener));
            return;
        } else if (favActivity.source.equals("fromFakeCaller")) {
            // Reuses the launching intent as the result and adds name, number and photo URI
            // extras; finishing then delivers RESULT_OK to the caller.
            Intent intent = favActivity.getIntent();
            intent.putExtra("name", contact.name);
            intent.putExtra("number", contact.number);
            intent.putExtra("thumb", contact.photoUri);
            favActivity.setResult(Activity.RESULT_OK, intent);
            favActivity.finish();
            return;
        } else if (favActivity.source.equals("fromSpeedDial")) {
            // Speed dial gets a fresh intent that carries only the contact id.
            Intent speedDialResult = new Intent();
            speedDialResult.putExtra("contact_id", contact.contactId);
            favActivity.setResult(Activity.RESULT_OK, speedDialResult);
            favActivity.finish();
            return;
        }
        favActivity.onBackPressed();
    }
}
