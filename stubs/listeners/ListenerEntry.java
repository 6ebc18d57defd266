// Stand-in for one registered listener (a library internal): its owner, and whether it
// was removed, so that a delivery already under way can skip it.
package listeners;

import owners.ListenerOwner;

public final class ListenerEntry {
    public final ListenerOwner owner;
    public volatile boolean removed;

    public ListenerEntry(ListenerOwner owner) {
        this.owner = owner;
    }
}
