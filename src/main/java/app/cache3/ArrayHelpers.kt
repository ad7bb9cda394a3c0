package app.cache3

object ArrayHelpers {
    @JvmField
    val EMPTY_INTS: IntArray = IntArray(0)
    @JvmField
    val EMPTY_LONGS: LongArray = LongArray(0)
    @JvmField
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

    @JvmStatic
    fun areEqual(a: Any?, b: Any?) = a == b

    /**
     * Returns an element count based on array element size so array growth is more optimal.
     * Note: Only use this method if you are taking into account garbage collector header overhead
     * in your element count!
     */
    @JvmStatic
    fun idealByteArraySize(need: Int): Int {
        // Sizes are powers of two minus 12; need 20 gives 32 - 12 = 20, need 21 gives 64 - 12 =
        // 52.
        for (i in 4..31) {
            if (need <= (1 shl i) - 12) {
                return (1 shl i) - 12
            }
        }

        // Past 2^31 - 12 no step fits, so the request comes back unchanged.
        return need
    }

    /**
     * Returns an element count based on array element size so array growth is more optimal.
     * Note: Assumes each element takes 8 bytes.
     */
    @JvmStatic
    fun idealReferenceSize(need: Int): Int = idealByteArraySize(need * 8) / 8

    /**
     * Perform binary search on a [LongArray].
     *
     * @return non-negative index if element was found, or bitwise
     * complement of insertion point otherwise.
     */
    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var start = 0
        // Only the first size elements are searched, and they must be sorted ascending.
        var end = size - 1

        while (start <= end) {
            // The unsigned shift halves the sum, so an overflowing start + end still gives the
            // right midpoint.
            val mid = end + start ushr 1
            val midValue = array[mid]

            when {
                midValue < value -> start = mid + 1
                midValue > value -> end = mid - 1
                else -> return mid
            }
        }

        // On a miss start is the insertion point; inv gives -(start + 1), always negative, so
        // insertion point 0 returns -1.
        return start.inv()
    }

    /**
     * Returns an element count based on array element size so array growth is more optimal.
     * Note: Assumes each element is an integer.
     */
    @JvmStatic
    fun idealIntSize(need: Int): Int = idealByteArraySize(need * 4) / 4

    /**
     * Perform binary search on a sub-interval of an [IntArray].
     *
     * @return non-negative index if element was found, or bitwise
     * complement of insertion point otherwise.
     */
    @JvmStatic
    fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var start = 0
        var end = size - 1

        while (start <= end) {
            val mid = end + start ushr 1
            val midValue = array[mid]

            when {
                midValue < value -> start = mid + 1
                midValue > value -> end = mid - 1
                else -> return mid
            }
        }

        return start.inv()
    }
}
