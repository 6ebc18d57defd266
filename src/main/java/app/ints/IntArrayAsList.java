/*
 * Presents the slice array[from..to) of an int array as a fixed-size, writable List of Integer
 * values. It boxes on read and unboxes on write. Every view, including those returned by subList,
 * reads and writes the same array, so a set through one view shows in every other view and in the
 * array itself. Search, equality, hashing and printing walk the ints directly instead of going
 * through get.
 */
package app.ints;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

/** A List (trusted to be) backed by a region of an {@code int[]}. */
public final class IntArrayAsList extends AbstractList implements RandomAccess, Serializable {
    /**
     * Stored as passed, not copied, so writes made to this array elsewhere change what the list
     * reports.
     */
    public final int[] array;

    /**
     * Inclusive start index into array; to is exclusive, so size is to - from.
     */
    public final int from;
    public final int to;

    public IntArrayAsList(int from, int to, int[] array) {
        this.array = array;
        this.from = from;
        this.to = to;
    }

    /**
     * Anything that is not an Integer, null included, is reported absent without scanning.
     */
    public final boolean contains(Object target) {
        if (target instanceof Integer) {
            int value = ((Integer) target).intValue();
            for (int i = this.from; i < this.to; i++) {
                if (this.array[i] == value) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean equals(Object object) {
        int size;
        if (object == this) {
            return true;
        }
        // Two views are compared slot by slot, each from its own offset. For example, {7,8,9}
        // viewed from 1 to 3 equals {0,8,9} viewed from 1 to 3, because both read 8 then 9.
        if (object instanceof IntArrayAsList) {
            IntArrayAsList that = (IntArrayAsList) object;
            size = size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (this.array[this.from + i] != that.array[that.from + i]) {
                    return false;
                }
            }
            return true;
        }
        // Any other object falls to AbstractList.equals, which compares element by element against
        // any List.
        return super.equals(object);
    }

    public final Object get(int position) {
        // position is relative to from. For array {7,8,9,8} with from 1, get(2) reads array[3] and
        // gives 8.
        Preconditions.checkElementIndex(position, size());
        return Integer.valueOf(this.array[this.from + position]);
    }

    /**
     * Uses the same formula as List.hashCode, because an Integer's hash is its value, so this
     * matches an equal ArrayList. For example, {2,3} gives (1*31+2)*31+3 = 1026.
     */
    public final int hashCode() {
        int result = 1;
        for (int i = this.from; i < this.to; i++) {
            result = (result * 31) + this.array[i];
        }
        return result;
    }

    /**
     * Scans forward from from and converts the absolute hit back to a list index. With {7,8,9,8},
     * from 1 and to 4, indexOf(8) finds array[1] and returns 0.
     */
    public final int indexOf(Object target) {
        if (target instanceof Integer) {
            int value = ((Integer) target).intValue();
            int position = -1;
            for (int i = this.from; i < this.to; i++) {
                if (this.array[i] == value) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                return position - this.from;
            }
            return -1;
        }
        return -1;
    }

    public final boolean isEmpty() {
        return false;
    }

    /**
     * Scans backward from to - 1. In the same example, lastIndexOf(8) finds array[3] and returns
     * 2; dropping below from yields -1.
     */
    public final int lastIndexOf(Object target) {
        if (target instanceof Integer) {
            int value = ((Integer) target).intValue();
            int position = this.to - 1;
            while (true) {
                if (position >= this.from) {
                    if (this.array[position] == value) {
                        break;
                    }
                    position--;
                } else {
                    position = -1;
                    break;
                }
            }
            if (position >= 0) {
                return position - this.from;
            }
            return -1;
        }
        return -1;
    }

    public final Object set(int position, Object value) {
        // The cast runs before any check, so a non-Integer fails with ClassCastException. A null
        // passes the index check and the read of the old value, then requireNonNull throws before
        // the array is written.
        Integer element = (Integer) value;
        Preconditions.checkElementIndex(position, size());
        int oldValue = this.array[this.from + position];
        Objects.requireNonNull(element);
        this.array[this.from + position] = element.intValue();
        return Integer.valueOf(oldValue);
    }

    public final int size() {
        return this.to - this.from;
    }

    public final List subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // An empty range returns the shared empty list instead of a view. Otherwise the bounds are
        // shifted by from, so subList(1,3) of a view starting at 1 covers array[2..4).
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        int[] values = this.array;
        int start = this.from;
        return new IntArrayAsList(fromIndex + start, start + toIndex, values);
    }

    public final String toString() {
        // The capacity guess allows about five characters per element; output looks like [8, 9,
        // 8].
        StringBuilder stringBuilder = new StringBuilder(size() * 5);
        stringBuilder.append('[');
        int[] values = this.array;
        int i = this.from;
        stringBuilder.append(values[i]);
        while (true) {
            i++;
            if (i < this.to) {
                stringBuilder.append(", ");
                stringBuilder.append(this.array[i]);
            } else {
                stringBuilder.append(']');
                return stringBuilder.toString();
            }
        }
    }
}
