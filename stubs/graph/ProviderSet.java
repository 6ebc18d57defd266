// Stand-in for a library's generated dependency graph (its component): the slots that
// ClickCallback.createGraph fills in dependency order; the first slot holds the set itself.
package graph;

import inject.ObjectSource;

public final class ProviderSet implements ObjectSource {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;

    /** The graph itself, as its own first slot. */
    @Override
    public final Object get() {
        return this;
    }
}
