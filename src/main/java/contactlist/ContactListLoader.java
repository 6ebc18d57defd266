package contactlist;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The phone contacts with a number, and the starred ones among them, read in the background
 * (PermissionPresenter kind 4 fills the lists; ContactsSubscriber kind 1 hands them on).
 */
public class ContactListLoader {
    public final Activity activity;
    /**
     * These start empty rather than null, so readers before loading see no contacts.
     */
    public ArrayList contacts = new ArrayList();
    public ArrayList favorites = new ArrayList();

    public ContactListLoader(Activity activity) {
        this.activity = activity;
    }
}
