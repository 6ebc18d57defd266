/*
 * Describes a pack promotion: StatusException receives the session id and pack name, and this
 * class adds the source and target versions plus the timestamp that locates both version
 * directories.
 */
package app.assetpack;

public final class PackMoveRequest extends StatusException {
    public final int packVersion;
    public final int targetVersion;
    public final long timestamp;

    public PackMoveRequest(final int sessionId, final String packName, final int packVersion, final int targetVersion, final long timestamp) {
        super(sessionId, packName);
        this.packVersion = packVersion;
        this.targetVersion = targetVersion;
        this.timestamp = timestamp;
    }
}
