package base;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.contacts.PermissionPresenter;
import app.contacts2.ContactListCallback;
import app.contacts2.ContactsSubscriber;
import contactlist.ContactListLoader;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import model.ReplyMessage;
import model.SpeedDialContact;
import prefs.PrefsStore;

import java.util.ArrayList;

/**
 * The dialer's own lists: the quick responses and the speed dial contacts, kept as JSON in the
 * settings store, and the phone's contact list loaded in the background.
 */
public class DialerStore {
    /**
     * Key of the quick responses' JSON; the same store holds the speed dial entries under their
     * own keys.
     */
    public static final String REPLY_MESSAGES_KEY = "reply_messages";

    public final Context context;
    public final PrefsStore prefs;
    public final Gson gson = new Gson();

    public DialerStore(Context context) {
        this.context = context;
        this.prefs = new PrefsStore(context, 29);
    }

    /** The saved quick responses; an empty list before any are saved. */
    public final ArrayList getReplyMessages() {
        // A missing key means nothing was saved yet; callers get a mutable empty list they can add
        // to and save.
        String json = prefs.getString(REPLY_MESSAGES_KEY);
        if (json == null) {
            return new ArrayList();
        }
        // The anonymous TypeToken keeps the element type, so Gson builds ReplyMessage objects
        // rather than maps.
        return gson.fromJson(json, new TypeToken<ArrayList<ReplyMessage>>() {
        }.getType());
    }

    public final void saveReplyMessages(ArrayList messages) {
        prefs.putString(REPLY_MESSAGES_KEY, gson.toJson(messages));
    }

    /**
     * Stores a speed dial contact under its key ("speedDial_" plus the digit); null clears the
     * key.
     */
    public final void putValue(Object value, String key) {
        // Storing null rather than the JSON text "null" is what lets getObject report the slot as
        // empty.
        prefs.putString(key, value == null ? null : gson.toJson(value));
    }

    /** The speed dial contact stored under the key, or null for an empty slot. */
    public final Object getObject(String key) {
        String json = prefs.getString(key);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, SpeedDialContact.class);
    }

    /**
     * Reads the phone contacts off the main thread and hands the contact list and the starred
     * contacts to the callback on the main thread. The store must have been made with an activity.
     */
    public final void loadInfo(ContactListCallback callback) {
        // The cast throws ClassCastException when the store was made with an application or
        // service context.
        ContactListLoader loader = new ContactListLoader((Activity) context);
        Flowable.just("").flatMap(new PermissionPresenter(4, loader))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContactsSubscriber(loader, 1, callback));
    }
}
