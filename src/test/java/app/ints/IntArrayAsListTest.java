/*
 * Checks IntArrayAsList, a List<Integer> view over the window from a start index up to an end
 * index (exclusive) of an int array. The first test compares it with a standard list for equality
 * both ways, hash code, toString and searching. The second test checks that writes through subList
 * reach the backing array and that nulls are refused.
 */
package app.ints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntArrayAsListTest {

    @Test
    public void aWindowOfAnArrayReadsAsAList() {
        List<Integer> expected = Arrays.asList(1, 2, 3, 2);
        // Indexes 1 to 5 of the six-element array give 1, 2, 3, 2. The 9 at each end lies outside
        // the window.
        IntArrayAsList list = new IntArrayAsList(1, 5, new int[]{9, 1, 2, 3, 2, 9});
        assertEquals(expected, list);
        assertEquals(list, expected);
        assertEquals(expected.hashCode(), list.hashCode());
        // A different array and offset that hold the same values compare equal, so equality
        // depends only on the elements.
        assertEquals(new IntArrayAsList(3, 7, new int[]{0, 0, 0, 1, 2, 3, 2}), list);
        assertEquals("[1, 2, 3, 2]", list.toString());
        assertEquals(1, list.indexOf(2));
        assertEquals(3, list.lastIndexOf(2));
        assertEquals(-1, list.indexOf(9));
        assertFalse(list.contains(9));
        // 2 is in the list, but the Long 2L is not found, so only Integer values match.
        assertFalse(list.contains(2L));
        // Index 4 equals the size and is out of range, even though the backing array has more
        // elements.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(4));
    }

    @Test
    public void subListsWriteThroughToTheArray() {
        int[] array = {9, 1, 2, 3, 2, 9};
        IntArrayAsList list = new IntArrayAsList(1, 5, array);
        // subList(1, 3) of the view covers array indexes 2 and 3, the values 2 and 3.
        List sub = list.subList(1, 3);
        assertEquals(Arrays.asList(2, 3), sub);
        // set returns the old value 2 and writes 7 into array[2], the slot under sub index 0.
        assertEquals(2, sub.set(0, 7));
        assertEquals(7, array[2]);
        assertEquals(0, sub.indexOf(7));
        assertTrue(list.subList(2, 2).isEmpty());
        // A null element is refused with NullPointerException, and array[1] is left at 1.
        assertThrows(NullPointerException.class, () -> list.set(0, null));
        assertEquals(1, array[1]);
    }
}
