// Stand-in for Firebase Remote Config's realtime handler (ConfigRealtimeHandler). The real one
// keeps a stream to the Remote Config servers open while listeners are registered; those servers
// are not reachable here, so the stand-in only holds what it was built with and its listener set.
package remoteconfig;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import installations.InstallationIdSource;
import platform.PlatformApp;

public final class RealtimeClient {
    public final PlatformApp app;
    public final InstallationIdSource idSource;
    public final FetchHandler fetchHandler;
    public final CacheClient cacheClient;
    public final Context context;
    public final Set listeners;
    public final MetadataClient metadataClient;
    public final ScheduledExecutorService executor;

    public RealtimeClient(PlatformApp app, InstallationIdSource idSource, FetchHandler fetchHandler, CacheClient cacheClient,
                          Context context, Set listeners, MetadataClient metadataClient, ScheduledExecutorService executor) {
        this.app = app;
        this.idSource = idSource;
        this.fetchHandler = fetchHandler;
        this.cacheClient = cacheClient;
        this.context = context;
        this.listeners = listeners;
        this.metadataClient = metadataClient;
        this.executor = executor;
    }
}
