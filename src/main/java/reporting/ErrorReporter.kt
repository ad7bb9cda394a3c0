package reporting

import android.util.Log

/**
 * Reports handled errors: each is written to the log and kept in [reported] for the running process.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"
    private val errors = mutableListOf<Throwable>()

    val reported: List<Throwable> get() = synchronized(errors) { errors.toList() }

    fun report(throwable: Throwable) {
        synchronized(errors) { errors += throwable }
        Log.e(TAG, throwable.message, throwable)
    }

    fun recordException(throwable: Throwable) = report(throwable)
}
