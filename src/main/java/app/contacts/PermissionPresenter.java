/*
 * Bundles the bodies of several callback interfaces so that one instance can be passed wherever
 * any of them is expected. The apply bodies for kinds 4, 5, 6 and the default query Android
 * content providers (contacts, blocked numbers, call log) on the calling thread. They write what
 * they find into fields of the target and return an empty Flowable, so callers must read those
 * fields rather than the emitted items. Kinds 3 and 7 delegate to ContactDataReader.load. The
 * other methods forward one call to the target: a picker result, a media transition, a
 * segmented-button position, a side-sheet state or a value lookup.
 */
package app.contacts;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import anim.FadeListener;
import anim.FadeOutListener;
import calllog.CallLogUpdateCallback;
import contactlist.ContactListLoader;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import events.EventState;
import com.bumptech.glide.RequestBuilder;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import clipboard.ClipboardUtils;
import com.bumptech.glide.request.FutureTarget;
import results.ResultListener;
import app.contacts2.ContactDataReader;
import app.contacts2.ContactDetailLoader;
import app.contacts2.ValueHolder;
import model.BlockedContact;
import model.BlockedNumberEntry;
import model.CallEntry;
import model.CallHistoryItem;
import model.ContactInfo;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import androidx.core.content.ContextCompat;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import helpers.RingtoneHelper;
import shape.path.ActivityViews;
import g0.SectionComparator;
import inject.ObjectSource;
import io.reactivex.functions.Function;
import utils.ContactUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

// Shared implementation of several single-method callbacks: kind selects which body runs
// and target holds the object the chosen body works on.
public final class PermissionPresenter implements ResultListener, Function, ListenerSet.Event, AccessibilityViewCommand, SegmentedButtonGroup.OnPositionChangedListener, ObjectSource {
    /**
     * Chooses the body in apply and get, and is passed on as a value by invoke (as the transition
     * reason) and perform (as the sheet state); onResult and onPositionChanged ignore it.
     */
    public final int kind;
    /**
     * Each body casts this to a different type, so it must match the kind and the method the
     * instance is used with; a mismatch fails with ClassCastException.
     */
    public final Object target;

    public PermissionPresenter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Used with kind 1 and a RingtoneHelper target when the music picker returns. Any result
     * other than RESULT_OK leaves the current selection unchanged.
     */
    @Override
    public void onResult(Object result) {
        RingtoneHelper selector = (RingtoneHelper) this.target;
        // Only RESULT_OK marks the custom option's check; the returned intent data is not read
        // here.
        if (((androidx.activity.result.ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            selector.showSelected((AppCompatImageView) selector.customCheck);
        }
    }

    @Override
    public Object apply(Object input) {
        // Kinds are not checked against the target: any kind other than 3 to 7 runs the call-log
        // body, which casts target to ValueHolder.
        int kind = this.kind; Object target = this.target;
        switch (kind) {
            case 3: {
                    // Kinds 3 and 7 run the same call and return the result of load as the mapped
                    // value.
                    return ((ContactDataReader) target).load();
                }

          case 4: {
                    ContactListLoader loader = (ContactListLoader) target;
                    ArrayList contacts = new ArrayList();
                    ArrayList favorites = new ArrayList();
                    ArrayList seenIds = new ArrayList();
                    // Reads every phone-number row of the Data table, ordered by display name
                    // ignoring case; the selection is a fixed string, so no arguments are bound.
                    Cursor query = ((Activity) loader.activity).getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"contact_id", "display_name", "data1", "_id", "account_type", "photo_uri", "lookup", "data2", "data3", "starred"}, "mimetype = 'vnd.android.cursor.item/phone_v2'", null, "UPPER(display_name) ASC");
                    try {
                        // An empty result skips the loop but still stores two empty lists on the
                        // loader.
                        if (query.getCount() > 0) {
                            while (query.moveToNext()) {
                                // Indexes follow the projection: 0 contact_id, 1 display_name, 2
                                // data1 (the number), 3 _id, 4 account_type, 5 photo_uri, 9
                                // starred.
                                String contactId = query.getString(0);
                                String rowId = query.getString(3);
                                String name = query.getString(1);
                                String number = query.getString(2);
                                String accountType = query.getString(4);
                                String photoUri = query.getString(5);
                                query.getString(6);
                                int starred = query.getInt(9);
                                // A row is kept only if its number is non-empty, its contact id
                                // has not been taken yet, and its account type is null or lacks
                                // the excluded account string. Each contact therefore gives only
                                // the first accepted row the cursor returns. For example, contact
                                // 12 with rows 40 and 41 yields one entry built from row 40.
                                if (number != null && !number.equals("") && !seenIds.contains(contactId)
                                        && (accountType == null || !accountType.contains("com.whatsapp"))) {
                                    seenIds.add(contactId);
                                    ContactInfo item = new ContactInfo();
                                    item.contactId = contactId;
                                    // a non-numeric row id ends the scan
                                    Long.parseLong(rowId);
                                    item.number = number;
                                    item.name = name;
                                    // data2 is the phone type and data3 its custom label;
                                    // getTypeLabel turns the pair into display text, using data3
                                    // when the type is custom.
                                    item.typeLabel = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(((Activity) loader.activity).getResources(), query.getInt(7), query.getString(8));
                                    item.displayName = name;
                                    item.photoUri = photoUri;
                                    contacts.add(item);
                                    // Favorites hold the same ContactInfo objects as contacts, not
                                    // separate ones.
                                    if (starred == 1) {
                                        favorites.add(item);
                                    }
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Reached after a full scan or after a bad row id; either way the rows
                    // gathered so far are sorted and stored.
                    query.close();
                    // The cursor's name order is replaced by SectionComparator in mode 3, and the
                    // same setting sorts both lists.
                    Collections.sort(contacts, new SectionComparator(3, loader));
                    Collections.sort(favorites, new SectionComparator(3, loader));
                    // Both fields are replaced rather than merged, so they hold only what this run
                    // read.
                    loader.contacts = contacts;
                    loader.favorites = favorites;
                    return new FlowableFromIterable(new ArrayList());
                }

          case 5: {
                    CallLogUpdateCallback loader = (CallLogUpdateCallback) target;
                    // Reads the system blocked-numbers table; a null cursor adds nothing and still
                    // returns the empty Flowable.
                    Cursor blockedCursor = ((Activity) loader.activity).getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, new String[]{"_id", "original_number", "e164_number"}, null, null, null);
                    if (blockedCursor != null) {
                        while (blockedCursor.moveToNext()) {
                            String number = blockedCursor.getString(1);
                            // original_number (column 1) is used as stored, not the E.164 form in
                            // column 2.
                            String name = ContactUtils.getContactName((Activity) loader.activity, number);
                            Context activity = (Activity) loader.activity;
                            String photoUriText;
                            try {
                                // Searches the contacts with PhoneLookup to find a photo. No
                                // match, or any exception from the query or cursor, leaves the
                                // photo null.
                                Cursor lookupCursor = activity.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"_id", "number", "photo_uri"}, null, null, null);
                                if (lookupCursor.moveToFirst()) {
                                    photoUriText = lookupCursor.getString(2);
                                    lookupCursor.close();
                                } else {
                                    lookupCursor.close();
                                    photoUriText = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                photoUriText = null;
                            }
                            Uri photoUri = photoUriText != null ? Uri.parse(photoUriText) : null;
                            // Entries are appended to the list the loader already holds; this body
                            // does not clear it first.
                            ArrayList blockedContacts = (ArrayList) loader.blockedContacts;
                            BlockedContact blockedContact = new BlockedContact();
                            blockedContact.photoUri = photoUri;
                            blockedContact.name = name;
                            blockedContact.number = number;
                            blockedContacts.add(blockedContact);
                        }
                        if (!blockedCursor.isClosed()) {
                            blockedCursor.close();
                        }
                    }
                    return new FlowableFromIterable(new ArrayList());
                }

          case 6: {
                    ContactDetailLoader valueHolder = (ContactDetailLoader) target;
                    Activity activity = valueHolder.activity;
                    ContentResolver contentResolver = activity.getContentResolver();
                    // Same projection as the contact-list body, narrowed to the phone rows of one
                    // contact id, which is passed as a bound argument.
                    Cursor phoneCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"contact_id", "display_name", "data1", "_id", "account_type", "photo_uri", "lookup", "data2", "data3", "starred"}, "contact_id = ? AND mimetype = 'vnd.android.cursor.item/phone_v2'", new String[]{valueHolder.contactId}, "UPPER(display_name) ASC");
                    if (phoneCursor != null && phoneCursor.getCount() > 0) {
                        while (phoneCursor.moveToNext()) {
                            // Columns are found by name here, so this body does not depend on the
                            // projection order.
                            String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                            String accountType = phoneCursor.getString(phoneCursor.getColumnIndex("account_type"));
                            // A null account type is treated as a Google account so that the
                            // contains check below never runs on null.
                            if (accountType == null) {
                                accountType = "com.google";
                            }
                            if (number != null && !accountType.contains("com.whatsapp")) {
                                String photoUri = phoneCursor.getString(phoneCursor.getColumnIndex("photo_uri"));
                                // Every row that has a photo reloads it, and the last such row's
                                // bitmap is kept. A failed load sets photo to null even if an
                                // earlier row had loaded one.
                                if (photoUri != null) {
                                    try {
                                        RequestBuilder request = com.bumptech.glide.Glide.with(activity.getApplicationContext()).asBitmap().load(photoUri);
                                        FutureTarget future = request.submit();
                                        // FutureTarget.get blocks the calling thread until Glide
                                        // has decoded the bitmap, so this body has to run off the
                                        // main thread.
                                        valueHolder.photo = (Bitmap) future.get();
                                    } catch (InterruptedException | ExecutionException e) {
                                        e.printStackTrace();
                                        valueHolder.photo = null;
                                    }
                                }
                                int starred = phoneCursor.getInt(phoneCursor.getColumnIndex("starred"));
                                // starred only moves from false to true: one starred row marks the
                                // whole contact.
                                if (!valueHolder.starred && starred == 1) {
                                    valueHolder.starred = true;
                                }
                                // Overwritten on each accepted row, so the last accepted row's
                                // lookup key remains.
                                valueHolder.lookupKey = phoneCursor.getString(phoneCursor.getColumnIndex("lookup"));
                                if (!number.equals("")) {
                                    // canBlockNumbers is checked first, so isBlocked runs only
                                    // when the app may read the block list; otherwise the entry is
                                    // marked not blocked.
                                    boolean blocked = ClipboardUtils.canBlockNumbers(activity) && ContactUtils.isBlocked(activity, number);
                                    String typeLabel = activity.getResources().getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(phoneCursor.getInt(phoneCursor.getColumnIndex("data2"))));
                                    String label = "Custom";
                                    // For TYPE_CUSTOM the user's own data3 text replaces the
                                    // platform label.
                                    if (phoneCursor.getInt(phoneCursor.getColumnIndex("data2")) == ContactsContract.CommonDataKinds.BaseTypes.TYPE_CUSTOM) {
                                        typeLabel = phoneCursor.getString(phoneCursor.getColumnIndex("data3"));
                                    }
                                    // Only the custom case can give null here, because the
                                    // resource label comes from getString; a null custom label
                                    // leaves "Custom".
                                    if (typeLabel != null) {
                                        label = typeLabel;
                                    }
                                    // Duplicate check over the numbers already collected for this
                                    // contact.
                                    int index = 0;
                                    boolean exists = false;
                                    ArrayList numbers;
                                    // The loop does not stop at the first match; it runs to the
                                    // end and leaves numbers pointing at valueHolder.numbers for
                                    // the add below.
                                    while (true) {
                                        numbers = valueHolder.numbers;
                                        if (index >= numbers.size()) {
                                            break;
                                        }
                                        // Whitespace is removed from both numbers, they are
                                        // compared ignoring case, and the labels must match
                                        // exactly. For example, a stored "555 0100" Mobile and a
                                        // new "5550100" Mobile count as one entry, while the same
                                        // digits labelled Work are added as a second entry.
                                        if (((BlockedNumberEntry) numbers.get(index)).number.replaceAll("\\s+", "").equalsIgnoreCase(number.replaceAll("\\s+", "")) && ((BlockedNumberEntry) numbers.get(index)).label.equals(label)) {
                                            exists = true;
                                        }
                                        index++;
                                    }
                                    if (!exists) {
                                        numbers.add(new BlockedNumberEntry(number, label, blocked));
                                    }
                                }
                            }
                        }
                    }
                    if (phoneCursor != null) {
                        phoneCursor.close();
                    }
                    return new FlowableFromIterable(new ArrayList());
                }

          case 7: {
                    return ((ContactDataReader) target).load();
                }

          default: {
                    // first holds the Context, third the number to look up, and second receives
                    // the grouped calls.
                    ValueHolder callLogLoader = (ValueHolder) target;
                    Context context = (Context) callLogLoader.first;
                    ContentResolver contentResolver = context.getContentResolver();
                    // The limit and offset parameters ask the call-log provider for a single row
                    // from the start; with date DESC, that row is the latest call for the number.
                    Uri uri = CallLog.Calls.CONTENT_URI.buildUpon().appendQueryParameter("limit", String.valueOf(1)).appendQueryParameter("offset", String.valueOf(0)).build();
                    Cursor callLogCursor = contentResolver.query(uri, new String[]{"number", "type", "date", "duration", "_id", "subscription_id"}, "number = ?", new String[]{(String) callLogLoader.third}, "date DESC");
                    if (callLogCursor != null) {
                        int numberIndex = callLogCursor.getColumnIndex("number");
                        int typeIndex = callLogCursor.getColumnIndex("type");
                        int dateIndex = callLogCursor.getColumnIndex("date");
                        int durationIndex = callLogCursor.getColumnIndex("duration");
                        int idIndex = callLogCursor.getColumnIndex("_id");
                        int subscriptionIdIndex = callLogCursor.getColumnIndex("subscription_id");
                        ArrayList callGroups = new ArrayList();
                        ArrayList missedGroups = new ArrayList();
                        List subscriptions = ContactUtils.getSubscriptions(context);
                        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                        // Without READ_PHONE_STATE the call-capable accounts cannot be read, so
                        // the cursor is closed and second is left unchanged.
                        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
                            callLogCursor.close();
                            return new FlowableFromIterable(new ArrayList());
                        }
                        // Read once per call and paired by position with the subscriptions inside
                        // the loop.
                        List<PhoneAccountHandle> callCapablePhoneAccounts = telecomManager.getCallCapablePhoneAccounts();
                        int position = 0;
                        // Declared outside the loop, so a row whose contact lookup ends early
                        // keeps the name and photo of the row before it.
                        String fallbackPhoto = null;
                        String photo = null;
                        String name = null;
                        // Rows are visited by position. A row with a null or empty number is
                        // skipped but still advances the position.
                        while (position < callLogCursor.getCount()) {
                            callLogCursor.moveToPosition(position);
                            String number = callLogCursor.getString(numberIndex);
                            int type = callLogCursor.getInt(typeIndex);
                            String date = callLogCursor.getString(dateIndex);
                            // Each CallEntry keeps its own type, date, formatted duration and id,
                            // even when it joins an existing group.
                            String duration = ContactUtils.formatDuration(callLogCursor.getString(durationIndex));
                            String callId = callLogCursor.getString(idIndex);
                            String subscriptionId = callLogCursor.getString(subscriptionIdIndex);
                            StringBuilder sb = new StringBuilder();
                            if (number != null && !number.equals("")) {
                                int simColor;
                                String simName;
                                if (subscriptions != null && subscriptions.size() > 0) {
                                    simName = "";
                                    simColor = 1;
                                    // Pairs the i-th subscription with the i-th call-capable
                                    // account, so both lists must share an order; accounts beyond
                                    // the last subscription have none. With no match, the SIM
                                    // name and slot text stay empty and the color stays 1.
                                    for (int account = 0; account < callCapablePhoneAccounts.size() && account < subscriptions.size(); account++) {
                                        SubscriptionInfo subscriptionInfo = (SubscriptionInfo) subscriptions.get(account);
                                        PhoneAccountHandle phoneAccountHandle = callCapablePhoneAccounts.get(account);
                                        // The call log's subscription_id is matched against the
                                        // account handle's id. A match takes the subscription's
                                        // display name, slot index text and icon tint.
                                        if (subscriptionInfo != null && phoneAccountHandle != null && subscriptionId != null && subscriptionId.equals(phoneAccountHandle.getId())) {
                                            simName = subscriptionInfo.getDisplayName().toString();
                                            sb.append(subscriptionInfo.getSimSlotIndex());
                                            simColor = subscriptionInfo.getIconTint();
                                        }
                                    }
                                } else {
                                    simName = "";
                                    simColor = 1;
                                }
                                Cursor cursor;
                                try {
                                    cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"display_name", "_id", "photo_uri", "type", "label", "lookup"}, null, null, null);
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                    cursor = null;
                                }
                                // A failed lookup sets fallbackPhoto to null, while a returned
                                // cursor sets it to an empty string; that value becomes the photo
                                // when no contact matches.
                                if (cursor == null) {
                                    try {
                                        context.getResources().getString(R.string.no_name);
                                        fallbackPhoto = null;
                                    } catch (SecurityException e) {
                                    }
                                } else {
                                    fallbackPhoto = "";
                                }
                                lookupBlock: {
                                    // A matching contact supplies the name and photo. With no
                                    // match the name is cleared and the photo takes fallbackPhoto.
                                    if (cursor != null && cursor.moveToFirst()) {
                                        String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                                        cursor.getString(cursor.getColumnIndex("_id"));
                                        String contactPhoto = cursor.getString(cursor.getColumnIndex("photo_uri"));
                                        cursor.getString(cursor.getColumnIndex("lookup"));
                                        Resources resources;
                                        int phoneType;
                                        try {
                                            resources = context.getResources();
                                            phoneType = cursor.getInt(3);
                                        } catch (SecurityException e) {
                                            // Leaving the block here keeps the name and photo from
                                            // the previous row.
                                            break lookupBlock;
                                        }
                                        try {
                                            ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, phoneType, cursor.getString(4));
                                            name = displayName;
                                            photo = contactPhoto;
                                        } catch (SecurityException e) {
                                        }
                                    } else {
                                        photo = fallbackPhoto;
                                        name = null;
                                    }
                                }
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }
                                // Groups consecutive rows. A row joins the last group when the SIM
                                // name, the number and the type of that group's last call all
                                // match; otherwise it opens a new group. For example, rows for one
                                // number on one SIM typed incoming, incoming, outgoing give two
                                // groups, the first holding two calls.
                                if (callGroups.size() == 0) {
                                    ArrayList calls = new ArrayList();
                                    try {
                                        // date holds the call time in epoch milliseconds as text
                                        // and is parsed here.
                                        calls.add(new CallEntry(type, Long.parseLong(date), duration, callId));
                                        callGroups.add(new CallHistoryItem(name, photo, number, calls, simName, sb.toString(), simColor));
                                    } catch (SecurityException e) {
                                    }
                                } else if (((CallHistoryItem) callGroups.get(callGroups.size() - 1)).number != null) {
                                    try {
                                        CallHistoryItem callHistoryItem = (CallHistoryItem) callGroups.get(callGroups.size() - 1);
                                        ArrayList lastCalls = callHistoryItem.calls;
                                        CallEntry callEntry = (CallEntry) lastCalls.get(lastCalls.size() - 1);
                                        if (callHistoryItem.simName.equals(simName) && callHistoryItem.number.equals(number) && callEntry.type == type) {
                                            callHistoryItem.calls.add(new CallEntry(type, Long.parseLong(date), duration, callId));
                                        } else {
                                            ArrayList calls = new ArrayList();
                                            calls.add(new CallEntry(type, Long.parseLong(date), duration, callId));
                                            callGroups.add(new CallHistoryItem(name, photo, number, calls, simName, sb.toString(), simColor));
                                        }
                                    } catch (SecurityException e) {
                                    }
                                    // Missed calls are also grouped in missedGroups, merging on
                                    // SIM name and number alone, since every entry there already
                                    // has the missed type.
                                    if (type == CallLog.Calls.MISSED_TYPE) {
                                        if (missedGroups.size() == 0) {
                                            ArrayList calls = new ArrayList();
                                            calls.add(new CallEntry(type, Long.parseLong(date), duration, callId));
                                            missedGroups.add(new CallHistoryItem(name, photo, number, calls, simName, sb.toString(), simColor));
                                        } else if (((CallHistoryItem) missedGroups.get(missedGroups.size() - 1)).number != null) {
                                            try {
                                                CallHistoryItem lastMissed = (CallHistoryItem) missedGroups.get(missedGroups.size() - 1);
                                                if (lastMissed.simName.equals(simName) && lastMissed.number.equals(number)) {
                                                    lastMissed.calls.add(new CallEntry(type, Long.parseLong(date), duration, callId));
                                                } else {
                                                    ArrayList calls = new ArrayList();
                                                    calls.add(new CallEntry(type, Long.parseLong(date), duration, callId));
                                                    missedGroups.add(new CallHistoryItem(name, photo, number, calls, simName, sb.toString(), simColor));
                                                }
                                            } catch (SecurityException e) {
                                            }
                                        }
                                    }
                                }
                            }
                            position++;
                        }
                        if (!callLogCursor.isClosed()) {
                            callLogCursor.close();
                        }
                        // Only callGroups is stored, and it replaces whatever second held before.
                        callLogLoader.second = callGroups;
                    }
                    return new FlowableFromIterable(new ArrayList());
                }

        }
    }

@Override

    public void invoke(Object callback) {
        // One instance reports the same media item and the same reason (kind) to every listener in
        // the set.
        MediaItem eventSource = (MediaItem) this.target;
        ((Player.Listener) callback).onMediaItemTransition(eventSource, kind);
    }

@Override

    public void onPositionChanged(int panelIndex) {
        ActivityViews activityViews = (ActivityViews) this.target;
        ViewPropertyAnimator animator;
        FadeOutListener hideListener;
        // Position 0 shows the first panel, and any other position shows the second.
        if (panelIndex == 0) {
            View firstPanel = (FrameLayout) activityViews.firstPanel;
            // The incoming panel is made visible before its 200 ms fade-in so that the alpha
            // change can be seen. The outgoing panel fades to 0 over 250 ms, and its
            // FadeOutListener runs when that fade ends.
            firstPanel.setVisibility(View.VISIBLE);
            firstPanel.animate().alpha(1.0f).setDuration(200L).setListener(new FadeListener(15, activityViews));
            View secondPanel = (FrameLayout) activityViews.secondPanel;
            animator = secondPanel.animate().alpha(0.0f).setDuration(250L);
            hideListener = new FadeOutListener(activityViews, 4, secondPanel);
        } else {
            View secondPanel = (FrameLayout) activityViews.secondPanel;
            secondPanel.setVisibility(View.VISIBLE);
            secondPanel.animate().alpha(1.0f).setDuration(200L).setListener(new FadeListener(15, activityViews));
            View firstPanel = (FrameLayout) activityViews.firstPanel;
            animator = firstPanel.animate().alpha(0.0f).setDuration(250L);
            hideListener = new FadeOutListener(activityViews, 4, firstPanel);
        }
        // Setting the listener after animate() still catches the start and end, because
        // ViewPropertyAnimator begins its animation on the next frame.
        animator.setListener(hideListener);
    }

/**
 * kind is passed to SideSheetBehavior.setState unchanged, so an instance used here must carry one
 * of the behavior's state constants; view and arguments are ignored.
 */
@Override

    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) this.target).setState(kind);
        // Returning true reports the action as performed.
        return true;
    }

    /**
     * Kind 0 supplies target itself. Any other kind reads EventState.currentValue on each call, so
     * callers see the value at that moment rather than one captured at construction.
     */
    @Override
    public Object get() {
        int kind = this.kind; Object target = this.target;
        switch (kind) {
            case 0: {
                return target;
            }

          default: {
                return ((EventState) target).currentValue;
            }

        }
    }
}
