// Stand-in for a pooled key/value entry (a library internal) that PositionChangeListener
// kind 10 clears and puts back into its queue for reuse.
package pool;

public final class PooledEntry {
    public Object key;
    public Object value;
}
