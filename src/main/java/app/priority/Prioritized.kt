package app.priority

/** A crash backend that records the state of the app when a throwable ends it. */
interface Prioritized {
    fun onThrowable(throwable: Throwable)
}
