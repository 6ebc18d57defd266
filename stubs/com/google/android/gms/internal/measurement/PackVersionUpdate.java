// Stand-in for Play Core's asset-pack session update (PackPromoter runs it under the session
// store's lock): after a promotion, every session of the pack refers to its new version.
package com.google.android.gms.internal.measurement;

import app.assetpack.ExtractionSession;
import app.assetpack.SessionOperation;
import app.assetpack.SessionStoreView;

public final class PackVersionUpdate implements SessionOperation {
    public final SessionStoreView store;
    public final String packName;
    public final int packVersion;
    public final long appVersion;

    public PackVersionUpdate(SessionStoreView store, String packName, int packVersion, long appVersion) {
        this.store = store;
        this.packName = packName;
        this.packVersion = packVersion;
        this.appVersion = appVersion;
    }

    @Override
    public final Object execute() {
        for (Object value : store.sessions.values()) {
            ExtractionSession session = (ExtractionSession) value;
            if (packName.equals(session.packName)) {
                session.packVersion = packVersion;
            }
        }
        return null;
    }
}
