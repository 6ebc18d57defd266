/*
 * Receives two string lists together; ContactsSubscriber kind 1 passes contacts and favorites.
 */
package app.contacts2;

import java.util.ArrayList;

public interface ContactListCallback {

    void onLists(ArrayList<String> phoneNumbers, ArrayList<String> emailAddresses);
}
