package app.contacts2;

import android.content.Context;

import app.dialer.helpers.AdInitializer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util.Preconditions;

import java.util.ArrayList;

/**
 * Reads the call log in the background, grouped (AdInitializer kind 28), and delivers on the main
 * thread all call groups (phoneNumbers) and missed-call groups (emailAddresses). fullHistory limits
 * the read to the newest 50 rows, recentOnly to the newest row; with neither, all rows are read.
 */
public final class ContactsRequest {
    public final Context context;
    public final boolean fullHistory;
    public final boolean recentOnly;
    public ArrayList phoneNumbers = new ArrayList();
    public ArrayList emailAddresses = new ArrayList();

    public ContactsRequest(Context context, boolean fullHistory, boolean recentOnly) {
        this.context = context;
        this.fullHistory = fullHistory;
        this.recentOnly = recentOnly;
    }

    public final void loadContacts(ContactPairCallback callback) {
        AdInitializer adInitializer = new AdInitializer(28, this);
        int bufferSize = Flowable.bufferSize();
        // Both checks pass constant positive values and only guard the stream setup.
        Preconditions.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
        Preconditions.checkPositive(bufferSize, "bufferSize");
        Flowable remoteFlowable = Flowable.just("").flatMap(adInitializer);
        // Work runs on the IO scheduler and the callback on the main thread; kind 3 makes the
        // listener read this request's lists.
        remoteFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContactsSubscriber(this, 3, callback));
    }
}
