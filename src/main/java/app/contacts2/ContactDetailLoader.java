package app.contacts2;

import android.app.Activity;
import android.graphics.Bitmap;

import app.contacts.PermissionPresenter;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util.Preconditions;

import java.util.ArrayList;

/**
 * Loads a contact's details and photo off the main thread; fields are filled by the loader and
 * read on completion.
 */
public final class ContactDetailLoader {
    /**
     * Filled by PermissionPresenter kind 6: whether any of the contact's phone rows is starred, its
     * lookup key, its photo and its numbers (BlockedNumberEntry). They stay false, null and empty
     * when the contact has no phone rows.
     */
    public boolean starred = false;
    public String lookupKey = null;
    public Bitmap photo = null;
    public final ArrayList numbers = new ArrayList();
    public final Activity activity;
    public final String contactId;

    public ContactDetailLoader(Activity activity, String contactId) {
        this.activity = activity;
        this.contactId = contactId;
    }

    public final void loadDetails(ContactPhotoCallback callback) {
        PermissionPresenter permissionPresenter = new PermissionPresenter(6, this);
        int bufferSize = Flowable.bufferSize();
        Preconditions.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
        Preconditions.checkPositive(bufferSize, "bufferSize");
        Flowable remoteFlowable = Flowable.just("").flatMap(permissionPresenter);
        // Loading runs on IO and the result is delivered on the main thread; kind 4 selects photo
        // delivery in the listener.
        remoteFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContactsSubscriber(this, 4, callback));
    }
}
