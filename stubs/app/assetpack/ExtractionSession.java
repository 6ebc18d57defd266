// Stand-in for Play asset delivery's extraction session record (Play Core internals).
package app.assetpack;

/**
 * One extraction session of a pack: its id, the pack and version it extracts, and its status.
 */
public final class ExtractionSession {

    public static final int STATUS_EXTRACTING = 1;
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_FAILED = 5;

    public final int sessionId;
    public final String packName;
    public int packVersion;
    public int status = STATUS_EXTRACTING;

    public ExtractionSession(int sessionId, String packName, int packVersion) {
        this.sessionId = sessionId;
        this.packName = packName;
        this.packVersion = packVersion;
    }
}
