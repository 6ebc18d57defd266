/*
 * The object's role depends on its constructor. The seven-argument form builds a RealtimeClient
 * and stores it with its collaborators, and the ten-source form lets get assemble a PackService.
 * The activity form wires the incoming-call views to click and slide listeners. All ten fields are
 * declared as Object and cast back at each use, so a field's meaning depends on which constructor
 * ran. get casts every field to inject.ObjectSource, so it expects an instance from the ten-source
 * constructor.
 */
package app.assetpack;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.ncorti.slidetoact.SlideToActView;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

// The same fields serve three roles: realtime config holder, incoming-call screen controller and PackService provider.
public final class CallScreenFactory
    implements inject.ObjectSource {

    /**
     * The field names follow the incoming-call layout; in the other roles the same fields hold
     * unrelated objects, as each constructor assigns them.
     */
    public final Object listeners;
    public final Object btnAccept;
    public final Object lay_incoming;
    public final Object btnDecline;
    public final Object loutButtons;
    public final Object loutMessage;
    public final Object loutRemindMe;
    public final Object source;
    public final Object slide_to_answer;
    public final Object txt_decline;

    /**
     * Realtime-config role; every field is populated, with the set in listeners handed to the
     * RealtimeClient as its listener set.
     */
    public CallScreenFactory(platform.PlatformApp app, installations.InstallationIdSource idSource, remoteconfig.FetchHandler fetchHandler, remoteconfig.CacheClient cacheClient, Context context, remoteconfig.MetadataClient metadataClient, ScheduledExecutorService scheduledexecutorservice) {
        // A LinkedHashSet keeps registered listeners in insertion order and drops duplicates.
        listeners = new LinkedHashSet<>();
        // RealtimeClient receives the same set instance stored in listeners, so entries added
        // through either reference are seen by both.
        btnAccept = new remoteconfig.RealtimeClient(app, idSource, fetchHandler, cacheClient, context, (Set) listeners, metadataClient, scheduledexecutorservice);
        lay_incoming = app;
        btnDecline = fetchHandler;
        loutButtons = idSource;
        loutMessage = cacheClient;
        loutRemindMe = context;
        // source holds a fixed string in this role, not a prefs.PrefsStore, so casting it is
        // only valid in the incoming-call role.
        source = "firebase";
        slide_to_answer = metadataClient;
        txt_decline = scheduledexecutorservice;
    }

    /**
     * In the PackService-provider role each field stores one source. This is the only constructor
     * whose fields are all inject.ObjectSource values, which get requires.
     */
    public CallScreenFactory(inject.ObjectSource directoriesSource, InstanceProvider lazySource, InstanceProvider extractorSource, inject.ObjectSource bindingSource, inject.ObjectSource storeViewSource, inject.ObjectSource trackerSource, inject.ObjectSource dispatcherSource, inject.ObjectSource secondLazySource, inject.ObjectSource deliverySource, inject.ObjectSource verifierSource) {
        listeners = directoriesSource;
        btnAccept = lazySource;
        btnDecline = extractorSource;
        lay_incoming = bindingSource;
        loutButtons = storeViewSource;
        loutMessage = trackerSource;
        loutRemindMe = dispatcherSource;
        source = secondLazySource;
        slide_to_answer = deliverySource;
        txt_decline = verifierSource;
    }

    @Override
    public final Object get() {
        // Sources are queried in field order on every call, and each call builds a new
        // PackService. Because the binding and delivery components are cast as they are fetched, a
        // wrong type there stops the call before the later sources are queried.
        Object directoriesObject = ((inject.ObjectSource) listeners).get();
        // btnAccept and source are wrapped lazily, so those sources are only queried when
        // PackService asks for them.
        inject.Provider firstLazy = inject.LazyProvider.of((inject.ObjectSource) btnAccept);
        Object extractorObject = ((inject.ObjectSource) btnDecline).get();
        binding.BindingComponent bindingComponent = (binding.BindingComponent) ((inject.ObjectSource) lay_incoming).get();
        Object storeViewObject = ((inject.ObjectSource) loutButtons).get();
        Object trackerObject = ((inject.ObjectSource) loutMessage).get();
        Object dispatcherObject = ((inject.ObjectSource) loutRemindMe).get();
        inject.Provider secondLazy = inject.LazyProvider.of((inject.ObjectSource) source);
        app.assetdelivery.AssetDeliveryComponent deliveryComponent = (app.assetdelivery.AssetDeliveryComponent) ((inject.ObjectSource) slide_to_answer).get();
        Object verifierObject = ((inject.ObjectSource) txt_decline).get();
        Object shared = PackService.shared;
        PackDirectories directories = (PackDirectories) directoriesObject;
        PackExtractor extractor = (PackExtractor) extractorObject;
        SessionStoreView storeView = (SessionStoreView) storeViewObject;
        PackStatusTracker tracker = (PackStatusTracker) trackerObject;
        UpdateDispatcher dispatcher = (UpdateDispatcher) dispatcherObject;
        SessionVerifier verifier = (SessionVerifier) verifierObject;
        return new PackService(directories, firstLazy, extractor, secondLazy);
    }

    /**
     * In the incoming-call role the activity must already have set a content view with these ids,
     * because every view is looked up here and a null result fails once its listener is attached.
     */
    public CallScreenFactory(final FakeCallActivity activity, prefs.PrefsStore prefStorage) {
        this.listeners=activity;
        this.source=prefStorage;

        // listeners and source are assigned before the lookups, so the object passed to each
        // listener already holds the activity and the preference store.
        lay_incoming= (ConstraintLayout) activity.findViewById(R.id.lay_incoming);
        loutRemindMe= (LinearLayout) activity.findViewById(R.id.loutRemindMe);
        loutMessage= (LinearLayout) activity.findViewById(R.id.loutMessage);
        loutButtons= (LinearLayout) activity.findViewById(R.id.loutButtons);
        btnAccept = (ImageView) activity.findViewById(R.id.btnAccept);
        btnDecline = (ImageView) activity.findViewById(R.id.btnDecline);
        slide_to_answer = (SlideToActView) activity.findViewById(R.id.slide_to_answer);
        txt_decline= (MaterialTextView) activity.findViewById(R.id.txt_decline);


        ((SlideToActView) slide_to_answer).setOnSlideToActAnimationEventListener(new app.dialer.helpers.AdInitializer(25, this));
        // FakeCallClickListener: 0 and 1 are the left and right images (answer and decline, sides
        // swapped by "AnswerLeft"), 2 declines, 3 offers the quick replies, 4 the reminder delays.
        ((ImageView) btnAccept).setOnClickListener(new calling.ui.FakeCallClickListener(this, 0));
        ((ImageView) btnDecline).setOnClickListener(new calling.ui.FakeCallClickListener(this, 1));
        ((MaterialTextView) txt_decline).setOnClickListener(new calling.ui.FakeCallClickListener(this, 2));
        ((LinearLayout) loutMessage).setOnClickListener(new calling.ui.FakeCallClickListener(this, 3));
        ((LinearLayout) loutRemindMe).setOnClickListener(new calling.ui.FakeCallClickListener(this, 4));
    }

}
