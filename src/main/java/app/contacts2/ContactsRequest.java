package app.contacts2;

import android.content.Context;

import app.ads.AdInitializer;
import app.flow.RemoteFlowable;
import app.rx.FlowableDefaults;
import app.schedulers.BackgroundSchedulers;
import app.schedulers.UiSchedulers;
import app.util.ArgumentChecks;

import java.util.ArrayList;

/**
 * Gathers phone numbers and e-mail addresses in the background and delivers them on the main
 * thread.
 */
public final class ContactsRequest {
    public final Context context;
    public final boolean fetchPhones;
    public final boolean fetchEmails;
    public ArrayList phoneNumbers = new ArrayList();
    public ArrayList emailAddresses = new ArrayList();

    public ContactsRequest(Context context, boolean fetchPhones, boolean fetchEmails) {
        this.context = context;
        this.fetchPhones = fetchPhones;
        this.fetchEmails = fetchEmails;
    }

    public final void loadContacts(ContactPairCallback callback) {
        AdInitializer adInitializer = new AdInitializer(28, this);
        int bufferSize = FlowableDefaults.BUFFER_SIZE;
        // Both checks pass constant positive values and only guard the stream setup.
        ArgumentChecks.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
        ArgumentChecks.checkPositive(bufferSize, "bufferSize");
        RemoteFlowable remoteFlowable = new RemoteFlowable(adInitializer, "");
        // Work runs on the IO scheduler and the callback on the main thread; kind 3 makes the
        // listener read this request's lists.
        remoteFlowable.subscribeOn(BackgroundSchedulers.IO).observeOn(UiSchedulers.mainThread()).subscribe(new ContactsSubscriber(this, 3, callback));
    }
}
