package idling

/**
 * Signals when work has started ([increment]) or completed ([decrement])
 * so that waiting code can tell when it is idle.
 */
interface IdlingResource {
    /**
     * withIdling pairs each increment with a decrement after its block.
     */
    fun increment()

    fun decrement()

    fun close()
}
