/*
 * Tests ObjectHashSet, an open-addressing set with a power-of-two table and a mask. Adding an item
 * already present leaves it unchanged. The table doubles when the 12th item is added to 16 slots,
 * three quarters full. shiftBackAfterRemove takes an item out by its slot index while keeping the
 * others reachable.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ObjectHashSetTest {

    @Test
    public void keepsEachItemOnceAndDoublesAtThreeQuarters() {
        ObjectHashSet set = new ObjectHashSet();
        for (int i = 0; i < 11; i++) {
            set.add("item" + i);
        }
        // Adding a duplicate leaves the size at 11.
        set.add("item3");
        assertEquals(11, set.size);
        // 11 items fit in 16 slots. The 12th reaches 16 * 3 / 4 = 12, and the table doubles to 32.
        assertEquals(16, set.table.length);
        set.add("item11");
        assertEquals(32, set.table.length);
        for (int i = 0; i < 12; i++) {
            // Items are found by scanning the raw table, so the check does not depend on lookup.
            assertTrue(Arrays.asList(set.table).contains("item" + i));
        }
    }

    @Test
    public void removalKeepsTheOtherItemsFindable() {
        ObjectHashSet set = new ObjectHashSet();
        for (int i = 0; i < 190; i++) {
            set.add(i);
        }
        for (int i = 0; i < 190; i += 2) {
            // Removes each even number by locating its slot and passing the set's mask and table
            // directly.
            set.shiftBackAfterRemove(Arrays.asList(set.table).indexOf(i), set.mask, set.table);
        }
        assertEquals(95, set.size);
        assertFalse(Arrays.asList(set.table).contains(0));
        // Adding finds each remaining item along its probe chain; only the removed ones come back.
        for (int i = 0; i < 190; i++) {
            // If a remaining odd item could not be reached along its probe chain, add would store
            // it a second time and the size would pass 190.
            set.add(i);
        }
        assertEquals(190, set.size);
    }
}
