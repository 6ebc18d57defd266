/*
 * Ends an RxJava flow by handing the state gathered by a source object (first) to a receiver
 * (second), with kind deciding how both are cast and used. Results travel only through onComplete:
 * the source fills its own fields while the flow runs, and this subscriber reads them once it
 * finishes. ContactsRequest subscribes with kind 3 and ContactDetailLoader with kind 4, both
 * observing on the main thread, so their callbacks run there. onError mostly prints the stack
 * trace; kind 2 also applies an empty list so its screen still updates, and kind 5 ignores the
 * error.
 */
package app.contacts2;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.telephony.AnnouncementCountHolder;
import model.BlockedNumberEntry;
import calllog.CallLogUpdateCallback;
import contactlist.ContactListLoader;
import app.listeners.ContactDetailsLoader;
import app.listeners.ContactItemClickListener;
import app.listeners.CopyTextLongClickListener;
import app.listeners.FavContactListener;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;

public final class ContactsSubscriber implements Subscriber {
    // Selects which source/callback pair is handled on completion.
    public final int kind;
    /**
     * Source whose fields hold the results; its type depends on kind, e.g. ContactsRequest for 3,
     * ContactDetailLoader for 4 and ContactDataReader for 5.
     */
    public final Object first;
    /**
     * Receiver of the results, cast per kind to a callback, listener or holder.
     */
    public final Object second;

    /**
     * Argument order is source, kind, receiver, matching the calls in ContactsRequest and
     * ContactDetailLoader.
     */
    public ContactsSubscriber(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            // Kind 0 passes no data; completion only triggers a back press on the listener's
            // activity.
            case 0:
                FavContactListener favContactListener = (FavContactListener) second;
                favContactListener.activity.onBackPressed();
                return;
            case 1:
                ContactListCallback contactListCallback = (ContactListCallback) second;
                ContactListLoader contactListLoader = (ContactListLoader) first;
                // Passes the loaded contacts and the starred ones among them.
                contactListCallback.onLists((ArrayList) contactListLoader.contacts, (ArrayList) contactListLoader.favorites);
                return;
            // Hands the CallLogUpdateCallback's blockedContacts list to the holder.
            case 2:
                ((AnnouncementCountHolder) second).applyResults((ArrayList) ((CallLogUpdateCallback) first).blockedContacts);
                return;
            case 3:
                ContactPairCallback contactPairCallback = (ContactPairCallback) second;
                ContactsRequest contactsRequest = (ContactsRequest) first;
                contactPairCallback.onLists(contactsRequest.phoneNumbers, contactsRequest.emailAddresses);
                return;
            case 4:
                ContactPhotoCallback contactPhotoCallback = (ContactPhotoCallback) second;
                ContactDetailLoader contactDetailLoader = (ContactDetailLoader) first;
                // They stay false, null and null when the contact has no phone rows.
                contactPhotoCallback.onContactLoaded(contactDetailLoader.numbers, contactDetailLoader.starred, contactDetailLoader.lookupKey, contactDetailLoader.photo);
                return;
            case 5:
                ContactDetailsLoader contactDetailsLoader = (ContactDetailsLoader) second;
                // Entries gathered by ContactDataReader.load; here they fill the e-mail section of
                // the detail screen.
                ArrayList entries = ((ContactDataReader) first).entries;
                CallHistoryDetailActivity callHistoryDetailActivity = contactDetailsLoader.activity;
                // A non-empty list enables and shows the e-mail card; an empty one disables it,
                // greys its icon and hides the card.
                if (entries.size() != 0) {
                    callHistoryDetailActivity.emailLayout.setEnabled(true);
                    callHistoryDetailActivity.emailIcon.setColorFilter(null);
                    callHistoryDetailActivity.emailsCard.setVisibility(View.VISIBLE);
                    LinearLayout emailList = (LinearLayout) callHistoryDetailActivity.findViewById(R.id.layout_email);
                    // Old rows are removed first so that a repeated delivery does not stack
                    // duplicate rows.
                    emailList.removeAllViews();
                    for (int i = 0; i < entries.size(); i++) {
                        BlockedNumberEntry entry = (BlockedNumberEntry) entries.get(i);
                        String number = entry.number;
                        // Each address is also added to the activity's logItems, which is not
                        // cleared here.
                        callHistoryDetailActivity.logItems.add(number);
                        View itemView = callHistoryDetailActivity.getLayoutInflater().inflate(R.layout.item_contact_details_number_email, (ViewGroup) null);
                        emailList.addView(itemView);
                        MaterialTextView typeText = (MaterialTextView) itemView.findViewById(R.id.txt_contact_details_contact_type);
                        MaterialTextView numberText = (MaterialTextView) itemView.findViewById(R.id.txt_contact_details_contact_number);
                        MaterialTextView blockText = (MaterialTextView) itemView.findViewById(R.id.text_block);
                        View divider = itemView.findViewById(R.id.view_divider);
                        // Only the last row hides its divider, e.g. with 3 entries it is the row
                        // at i == 2.
                        if (i == entries.size() - 1) {
                            divider.setVisibility(View.GONE);
                        }
                        // E-mail rows offer no block action.
                        blockText.setVisibility(View.GONE);
                        typeText.setText(entry.label);
                        numberText.setText(entry.number);
                        // Both listeners receive the entry and mode 0.
                        itemView.setOnClickListener(new ContactItemClickListener(callHistoryDetailActivity, entry, 0));
                        itemView.setOnLongClickListener(new CopyTextLongClickListener(callHistoryDetailActivity, entry, 0));
                    }
                    return;
                }
                // Reached only when entries is empty.
                callHistoryDetailActivity.emailLayout.setEnabled(false);
                callHistoryDetailActivity.emailIcon.setColorFilter(callHistoryDetailActivity.getResources().getColor(R.color.disabled_gray, null));
                callHistoryDetailActivity.emailsCard.setVisibility(View.GONE);
                return;
            // Any other kind expects a ValueHolder whose second field holds a list, as set by its
            // (Context, String) constructor.
            default:
                ((AnnouncementCountHolder) second).applyResults((ArrayList) ((ValueHolder) first).second);
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
            case 0:
                error.printStackTrace();
                return;
            case 1:
                Log.e("TAG", "onError: " + error.getMessage());
                return;
            case 2:
                error.printStackTrace();
                // The block list cannot be read (only the default dialer may): an empty list
                // replaces the loading dialog.
                ((AnnouncementCountHolder) second).applyResults(new ArrayList());
                return;
            case 3:
                error.printStackTrace();
                return;
            case 4:
                error.printStackTrace();
                return;
            // Kind 5 drops the error silently, leaving the e-mail section as it was.
            case 5:
                return;
            default:
                error.printStackTrace();
                return;
        }
    }

    /**
     * The subscription is neither stored nor requested from; results are read in onComplete, not
     * taken from items.
     */
    @Override
    public final void onSubscribe(Subscription handle) {
    }

    @Override
    public final void onNext(Object item) {
        // Each item must be a String, since it is cast here, but no kind uses it.
        String value = (String) item;
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }
}
