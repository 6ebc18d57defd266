/*
 * Copies a collection into an array by iterating it, and copes with a size that changes during
 * iteration. The array starts at the reported size, grows by about half when more elements arrive,
 * and is trimmed when fewer do. The second overload fills the caller's array when it fits and
 * nulls the slot after the last element; otherwise it allocates one of the same component type.
 */
package app.collections

internal object CollectionToArray {

    /**
     * Returned for every empty input, so no array is allocated.
     */
    private val EMPTY_ARRAY = arrayOf<Any?>()

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0)
            return EMPTY_ARRAY
        val iterator = collection.iterator()
        // The size said non-empty but iteration yields nothing, so the result is treated as empty.
        if (!iterator.hasNext())
            return EMPTY_ARRAY
        var result = arrayOfNulls<Any>(size)
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext())
                    break
                // Grows by about 1.5: index 10 gives 31 ushr 1 = 15. A result no larger than the
                // current size is clamped to Int.MAX_VALUE - 2, or throws once the array already
                // has that size.
                var newCapacity = (index * 3 + 1).ushr(1)
                val currentCapacity = result.size
                if (newCapacity <= currentCapacity) {
                    if (currentCapacity >= Int.MAX_VALUE - 2)
                        throw OutOfMemoryError()
                    newCapacity = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newCapacity)
                continue
            }
            if (!iterator.hasNext()) {
                // Fewer elements than the size: for example, a size of 5 with 3 elements delivered
                // gives a copy of length 3.
                result = result.copyOf(index)
                break
            }
        }
        return result
    }

    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        var result = array
        val size = collection.size
        // Empty collection: the caller's array comes back with slot 0 nulled as an end marker when
        // it has room.
        if (size == 0) {
            if (result.isNotEmpty())
                result[0] = null
            return result
        }
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            if (size > result.size) {
                // Too small: a new array of the caller's component type with exactly size slots is
                // used, and the caller's array is left untouched.
                val newArray = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
                result = newArray
            }
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext())
                        return result
                    var newCapacity = (index * 3 + 1).ushr(1)
                    val currentCapacity = result.size
                    if (newCapacity <= currentCapacity) {
                        if (currentCapacity >= Int.MAX_VALUE - 2)
                            throw OutOfMemoryError()
                        newCapacity = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newCapacity)
                } else if (!iterator.hasNext()) {
                    // Still the caller's array: index is below its length here, so the null end
                    // marker fits.
                    if (result === array) {
                        array[index] = null
                        return array
                    }
                    return result.copyOf(index)
                }
            }
        }
        // Reached only when the iterator was empty despite a positive size.
        if (result.isNotEmpty())
            result[0] = null
        return result
    }
}
