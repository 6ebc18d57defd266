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
     * Remain false and null when no photo is found.
     */
    public boolean photoLoaded = false;
    public String photoName = null;
    public Bitmap photo = null;
    public final ArrayList items = new ArrayList();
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
