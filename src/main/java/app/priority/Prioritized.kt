package app.priority

/** A crash backend that records the state of the app when a throwable is reported (`Diagnostics.report`) or ends the app (`CrashObserver`). */
interface Prioritized {
    fun onThrowable(throwable: Throwable)
}
