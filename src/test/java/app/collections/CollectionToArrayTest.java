/*
 * Tests CollectionToArray.INSTANCE. Without a target array, the result holds exactly what the
 * iterator yields, not what size() claims. With a target array, the target is filled in place when
 * the items fit. Otherwise a new array of the target's element type is returned.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;

public class CollectionToArrayTest {

    /** A collection whose size is not the number of items it iterates, as one changed meanwhile. */
    private static Collection<Object> sized(int size, Object... items) {
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return Arrays.asList(items).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void copiesWhatTheIteratorGivesWhateverTheSize() {
        CollectionToArray convert = CollectionToArray.INSTANCE;
        // Size 2 with five items grows the array to five; size 3 with one item trims it to one.
        assertArrayEquals(new Object[]{"a", "b", "c", "d", "e"}, convert.toArray(sized(2, "a", "b", "c", "d", "e")));
        assertArrayEquals(new Object[]{"a"}, convert.toArray(sized(3, "a")));
        // A reported size of zero yields an empty array even though the iterator still holds an
        // item.
        assertEquals(0, convert.toArray(sized(0, "a")).length);
    }

    @Test
    public void fillsTheGivenArrayOrOneOfItsType() {
        CollectionToArray convert = CollectionToArray.INSTANCE;
        String[] target = {"x", "x", "x", "x"};
        assertSame(target, convert.toArray(Arrays.asList("a", "b"), target));
        // Only the slot right after the last copied item is set to null; the fourth slot keeps
        // "x".
        assertArrayEquals(new String[]{"a", "b", null, "x"}, target);
        Object[] grown = convert.toArray(sized(1, "a", "b", "c"), new String[0]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[]{"a", "b", "c"}, grown);
        convert.toArray(Collections.emptyList(), target);
        // An empty collection nulls slot 0 of the target.
        assertNull(target[0]);
    }
}
