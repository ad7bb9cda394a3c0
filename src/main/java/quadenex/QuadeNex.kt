package quadenex

/** Creates its value on first use and keeps it until [reset] is called. */
abstract class QuadeNex<T : Any> {
    private var cached: T? = null

    protected abstract fun create(): T

    private fun getOrCreate(): T? {
        if (cached == null) {
            cached = create()
        }
        return cached
    }

    /**
     * Clears the value so the next requireValue calls create again.
     */
    open fun reset() {
        cached = null
    }

    fun requireValue(): T = requireNotNull(getOrCreate())
}
