/*
 * Copies a collection's elements into an array by iterating it, and does not trust size alone. If
 * the iterator yields fewer elements than size reported, the result is trimmed. If it yields more,
 * the array grows by about half each time it fills. Both functions share this growth rule and cap
 * the size near Int.MAX_VALUE.
 */
package app.util.arrays

import java.lang.reflect.Array as ReflectArray
import java.util.Arrays

@JvmField
val EMPTY_ARRAY = emptyArray<Any?>()

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    // The array starts at the reported size. For example, a size of 4 with only 3 elements yields
    // a 3-element copy.
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // The array grows by about 1.5 times: i=10 gives (31)>>>1=15. If i*3+1 overflows,
            // newSize is not above i, so the size is capped at Int.MAX_VALUE-2, or
            // OutOfMemoryError is thrown when already there.
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            return Arrays.copyOf(result, i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun copyToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size

    if (size == 0) {
        // An empty collection writes null to array[0], marking the end, and returns the caller's
        // array.
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    var i = 0
    // The caller's array is reused when it is large enough; otherwise a new array with the same
    // component type is created.
    var result: Array<Any?> = if (size <= array.size) {
        array
    } else {
        ReflectArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // When the caller's array is used, a null right after the last element marks where the
            // copied elements end.
            return if (result === array) {
                array.also { it[i] = null }
            } else {
                Arrays.copyOf(result, i)
            }
        }
    }
}
