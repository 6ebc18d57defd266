package app.assetpack;

/**
 * Work on the extraction sessions that SessionStoreView runs under its lock.
 */
public interface SessionOperation {

    Object execute();
}
