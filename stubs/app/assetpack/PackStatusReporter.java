// Stand-in for Play asset delivery's pack state reporter (Play Core internals).
package app.assetpack;

import java.util.HashMap;

/**
 * Reports pack states: the session whose pack was last promoted to its new version, per pack.
 */
public final class PackStatusReporter {

    public static final app.compat.CompatWrapper LOG = new app.compat.CompatWrapper("PackStatusReporter");

    public final HashMap<String, Integer> promoted = new HashMap<>();

    public final synchronized void reportPromoted(int sessionId, String packName) {
        LOG.logInfo("Pack %s promoted by session %d", packName, sessionId);
        promoted.put(packName, sessionId);
    }
}
