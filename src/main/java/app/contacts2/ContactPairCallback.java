/*
 * Receives ContactsRequest's call-group and missed-call lists through ContactsSubscriber kind 3.
 */
package app.contacts2;

import java.util.ArrayList;

public interface ContactPairCallback {

    void onLists(ArrayList<String> phoneNumbers, ArrayList<String> emailAddresses);
}
