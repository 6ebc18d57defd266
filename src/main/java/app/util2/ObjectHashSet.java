/*
 * A hash set of non-null objects that uses open addressing with linear probing over a power-of-two
 * table. add() scrambles hashCode with a multiplicative constant, folds its high half into the low
 * bits, masks the result to a slot, then probes forward and skips equal elements. Once size
 * reaches three quarters of capacity the table doubles and every element is reinserted.
 * shiftBackAfterRemove closes the hole a removal leaves so later probe runs stay unbroken; its
 * caller passes the vacated slot with the current mask and table.
 */
package app.util2;

public final class ObjectHashSet {
    public int size;
    public int mask;
    public int threshold;
    public Object[] table;

    public ObjectHashSet() {
        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, giving mask 15 and threshold
        // 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        this.mask = capacity - 1;
        this.threshold = (int) (0.75f * capacity);
        this.table = new Object[capacity];
    }

    public final void add(Object item) {
        Object[] table = this.table;
        int mask = this.mask;
        // item must be non-null because hashCode is called on it directly.
        int hashCode = item.hashCode() * (-1640531527);
        // Folding the high 16 bits down lets them affect the slot, since the mask keeps only low
        // bits.
        int index = (hashCode ^ (hashCode >>> 16)) & mask;
        Object existing = table[index];
        if (existing != null) {
            if (existing.equals(item)) {
                return;
            }
            // Linear probing until a free slot or an equal element is found.
            do {
                index = (index + 1) & mask;
                existing = table[index];
                if (existing == null) {
                    break;
                }
            } while (!existing.equals(item));
            if (existing != null) {
                return;
            }
        }
        table[index] = item;
        int newSize = this.size + 1;
        this.size = newSize;
        // E.g. at capacity 16 the 12th element triggers growth to 32 with threshold 24.
        if (newSize >= this.threshold) {
            Object[] oldTable = this.table;
            int length = oldTable.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            // Counts the elements still to move; the scan runs from the top index down and stops
            // once all of them are placed.
            int remaining = newSize;
            while (true) {
                int nextRemaining = remaining - 1;
                if (remaining != 0) {
                    Object entry;
                    do {
                        length--;
                        entry = oldTable[length];
                    } while (entry == null);
                    int entryHash = entry.hashCode() * (-1640531527);
                    int slot = (entryHash ^ (entryHash >>> 16)) & newMask;
                    // No equality check is needed while reinserting, because elements in the old
                    // table are already distinct.
                    if (newTable[slot] != null) {
                        do {
                            slot = (slot + 1) & newMask;
                        } while (newTable[slot] != null);
                    }
                    newTable[slot] = oldTable[length];
                    remaining = nextRemaining;
                } else {
                    this.mask = newMask;
                    this.threshold = (int) (newCapacity * 0.75f);
                    this.table = newTable;
                    return;
                }
            }
        }
    }

    public final void shiftBackAfterRemove(int gap, int mask, Object[] entries) {
        // The caller must already have found the element being removed at slot gap.
        this.size--;
        while (true) {
            int probe = gap + 1;
            while (true) {
                probe &= mask;
                Object entry = entries[probe];
                if (entry == null) {
                    // An empty slot ends the probe run, so the last gap is cleared and nothing
                    // beyond it moves.
                    entries[gap] = null;
                    return;
                }
                int hashCode = entry.hashCode() * (-1640531527);
                int home = (hashCode ^ (hashCode >>> 16)) & mask;
                // Move the entry into the gap unless its home slot lies cyclically between the gap and the probe.
                if (gap <= probe ? gap >= home || home > probe : gap >= home && home > probe) {
                    entries[gap] = entry;
                    // The moved entry's old slot becomes the new gap, and the scan resumes just
                    // after it.
                    gap = probe;
                    break;
                }
                probe++;
            }
        }
    }
}
