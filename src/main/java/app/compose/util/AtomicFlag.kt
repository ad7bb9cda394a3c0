/*
 * Stores a boolean as 1 or 0 in an AtomicInteger so reads and writes are atomic;
 * compareAndSetValue writes the new value only while the flag currently holds true.
 */
package app.compose.util

import java.util.concurrent.atomic.AtomicInteger

@JvmInline
value class AtomicFlag(private val flag: AtomicInteger) {

    constructor(value: Boolean) : this(AtomicInteger(if (value) 1 else 0))

    fun compareAndSetValue(newValue: Boolean): Boolean {
        return flag.compareAndSet(1, if (newValue) 1 else 0)
    }

    var value: Boolean
        get() = flag.get() != 0
        set(value) {
            flag.set(if (value) 1 else 0)
        }
}
