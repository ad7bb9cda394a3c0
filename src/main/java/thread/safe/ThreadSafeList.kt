package thread.safe

import java.util.concurrent.CopyOnWriteArrayList

class ThreadSafeList<T> : Iterable<T> {

    /**
     * Every add or remove copies the whole backing array, so writes cost more than reads.
     */
    private val items = CopyOnWriteArrayList<T>()

    fun add(value: T): Boolean {
        return items.add(value)
    }

    // Iterates over a snapshot, so the list may change while it is iterated
    override fun iterator(): Iterator<T> {
        return items.iterator()
    }

    /**
     * Removes only the first equal element; false means no equal element was present.
     */
    fun remove(value: T): Boolean {
        return items.remove(value)
    }
}
