// Stand-in for Play asset delivery's session store operation (Play Core internals).
package app.assetpack;

/**
 * Work on the extraction sessions that SessionStoreView runs under its lock.
 */
public interface SessionOperation {

    Object execute();
}
