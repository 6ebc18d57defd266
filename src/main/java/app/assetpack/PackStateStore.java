/*
 * Keeps a map from pack name to a value; resetPack sets a pack's value to 0.0 while holding this
 * object's lock.
 */
package app.assetpack;

import java.util.HashMap;

public final class PackStateStore {

    public final HashMap packStates = new HashMap();

    public final synchronized void resetPack(final String packName) {
        this.packStates.put(packName, 0.0);
    }
}
