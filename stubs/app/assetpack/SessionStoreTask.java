// Stand-in for Play asset delivery's session error task (Play Core internals).
package app.assetpack;

/**
 * Error handling of one extraction session, run under the store's lock: kind 0 marks the session
 * failed, the other kind removes a session that has finished (failed or completed).
 */
public final class SessionStoreTask implements SessionOperation {

    public final SessionStoreView store;
    public final int sessionId;
    public final int kind;

    public SessionStoreTask(SessionStoreView store, int sessionId, int kind) {
        this.store = store;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    public SessionStoreTask(SessionStoreView store, int sessionId) {
        this(store, sessionId, 1);
    }

    @Override
    public final Object execute() {
        ExtractionSession session = store.getSession(sessionId);
        if (kind == 0) {
            session.status = ExtractionSession.STATUS_FAILED;
            return null;
        }
        if (session.status == ExtractionSession.STATUS_FAILED || session.status == ExtractionSession.STATUS_COMPLETED) {
            store.sessions.remove(sessionId);
        }
        return null;
    }
}
