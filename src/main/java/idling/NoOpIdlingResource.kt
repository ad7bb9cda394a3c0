package idling

/**
 * Idling resource implementation that performs no synchronization.
 */
class NoOpIdlingResource : IdlingResource {
    /**
     * Records nothing, so waiting code never sees pending work.
     */
    override fun increment() = Unit

    override fun decrement() = Unit

    override fun close() = Unit
}
