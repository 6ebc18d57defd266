package calllog;

import android.provider.CallLog;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.core.app.NotificationCompat;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.BlockListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

import java.util.ArrayList;

import app.assetpack.NotificationHelper;
import app.calls.ui.ActionClickListener;
import app.calls.ui.CategoryListAdapter;
import app.calls.ui.ContactGroupViewHolder;
import app.contacts.DialpadView;
import app.contacts2.ContactPairCallback;
import base.DialerStore;
import model.CallHistoryItem;
import model.SpeedDialContact;
import results.ResultListener;

/**
 * Callbacks for call-log and contact results; kind selects the body, owner and payload must have
 * the types that body casts them to.
 * kind 4 = the missed-call notification: owner CallLogNotificationsService, payload the CallService
 *          (the context that outlives the intent service); it hears the newest call log row
 * kind 6 = a speed dial slot picked in the speed dial screen: owner CategoryListAdapter, payload
 *          the slot's ContactGroupViewHolder; it hears FavActivity's result
 * kind 18 = a speed dial key set from the keypad: owner the keypad's ActionClickListener, payload
 *          the key's digit; it hears FavActivity's result
 * The one-argument constructor makes the block list's loader: PermissionPresenter kind 5 fills
 * blockedContacts, which ContactsSubscriber hands to the screen.
 */
public final class CallLogUpdateCallback implements ContactPairCallback, ResultListener {
    public static final String MISSED_CALLS_CHANNEL_ID = "missed_calls";
    public static final int MISSED_CALLS_NOTIFICATION_ID = 4244;

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Activity activity;
    public final ArrayList blockedContacts = new ArrayList();

    public CallLogUpdateCallback(BlockListActivity activity) {
        this.kind = 0;
        this.owner = activity;
        this.payload = null;
        // Kind 0 is the block list loader; only this constructor sets activity, the other leaves
        // it null.
        this.activity = activity;
    }

    public CallLogUpdateCallback(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.activity = null;
    }

    /**
     * Kind 4: shows the missed-call notification when the newest call is missed (type 3), with the
     * number of missed calls in its group, and removes it otherwise. Tapping it opens the recents
     * tab.
     */
    @Override
    public void onLists(ArrayList calls, ArrayList missedCalls) {
        // Only kind 4 reaches here; the payload must be a Context or the cast throws.
        Context context = (Context) this.payload;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The list is newest first; a null or empty list counts as no missed call and clears the
        // notification.
        CallHistoryItem latest = calls == null || calls.isEmpty() ? null : (CallHistoryItem) calls.get(0);
        // Only the newest call of the newest entry decides, so an older missed call behind an
        // answered one clears the notification.
        if (latest == null || latest.calls.isEmpty() || latest.calls.get(0).type != CallLog.Calls.MISSED_TYPE) {
            manager.cancel(MISSED_CALLS_NOTIFICATION_ID);
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MISSED_CALLS_CHANNEL_ID);
        // Channels exist only from Android O; one is created once and then reused, so the user's
        // changes to it are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(MISSED_CALLS_CHANNEL_ID) == null) {
            NotificationChannel channel = NotificationHelper.createMissedCallsChannel(MISSED_CALLS_CHANNEL_ID);
            NotificationHelper.setMissedCallsDescription(channel);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("checkAddCall", true);
        // CLEAR_TOP brings back a running MainActivity instead of stacking a new one; NEW_TASK is
        // needed to start it from a service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with UPDATE_CURRENT reuses one PendingIntent and refreshes its extras; a
        // mutability flag is required from Android 12.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The size of the newest group, e.g. 3 gives "3 missed calls" and 1 gives "Missed call".
        int count = latest.calls.size();
        builder.setContentTitle(count > 1 ? count + " missed calls" : "Missed call");
        // Falls back to the number when the caller has no saved name.
        builder.setContentText(TextUtils.isEmpty(latest.name) ? latest.number : latest.name);
        builder.setSmallIcon(android.R.drawable.stat_notify_missed_call);
        builder.setWhen(latest.calls.get(0).date);
        builder.setShowWhen(true);
        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);
        builder.setCategory(NotificationCompat.CATEGORY_MISSED_CALL);
        // One fixed id, so each notify replaces the earlier notification instead of adding
        // another.
        manager.notify(MISSED_CALLS_NOTIFICATION_ID, builder.build());
    }

    /**
     * Kinds 6 and 18: FavActivity returns the picked contact's id; its name and first number are
     * stored as the speed dial entry "speedDial_" plus the key. Any other result leaves the key as
     * it was.
     */
    @Override
    public void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Backing out gives RESULT_CANCELED or no data; the key then keeps its old entry.
        if (activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) {
            return;
        }
        String contactId = activityResult.getData().getStringExtra("contact_id");
        switch (this.kind) {
            case 6: {
                CategoryListAdapter adapter = (CategoryListAdapter) this.owner;
                // Read at result time, since the holder may have been rebound or detached
                // meanwhile; -1 then drops the pick.
                int position = ((ContactGroupViewHolder) this.payload).getBindingAdapterPosition();
                SpeedDialContact contact = readContact(adapter.activity, contactId);
                if (contact == null || position < 0) {
                    return;
                }
                adapter.items.set(position, contact);
                // Speed dial keys are numbered from 1.
                ((DialerStore) adapter.extra).putValue(contact, "speedDial_" + (position + 1));
                adapter.notifyItemRangeChanged(position, 1);
                return;
            }
            default: {
                // The owner's target must be the DialpadView, and the payload the key digit, e.g.
                // 5 gives "speedDial_5".
                DialpadView dialpadView = (DialpadView) ((ActionClickListener) this.owner).target;
                SpeedDialContact contact = readContact(dialpadView.activity, contactId);
                if (contact == null) {
                    return;
                }
                dialpadView.speedDialStore.putValue(contact, "speedDial_" + this.payload);
                return;
            }
        }
    }

    /** The display name and first phone number of a contact, or null when it has no number. */
    public static SpeedDialContact readContact(Context context, String contactId) {
        if (contactId == null) {
            return null;
        }
        // The contact's phone rows; with several numbers, whichever row comes first is used, since
        // no sort order is given.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            SpeedDialContact contact = new SpeedDialContact();
            contact.name = cursor.getString(0);
            contact.number = cursor.getString(1);
            return contact;
        } finally {
            // Closed on every path, including the empty-result return.
            cursor.close();
        }
    }
}
