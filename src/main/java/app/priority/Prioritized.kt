package app.priority

/** A crash backend that records the state of the app when a throwable is reported (`Diagnostics.report`). */
interface Prioritized {
    fun onThrowable(throwable: Throwable)
}
