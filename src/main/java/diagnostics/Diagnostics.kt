package diagnostics

import android.util.Log
import app.priority.Prioritized
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log and error reports. Messages at or above the set level, and every reported
 * throwable, go to each registered printer (the startup adds them); Android's log gets them too.
 * The code reaches this one object under several names (logger, reporter, crashReporter,
 * crashes) and calls a report by several verbs (report, record, logError, recordException).
 */
object Diagnostics {

    /** Where log lines and reported throwables are written. */
    interface LogPrinter {
        fun log(requestedLevel: Int, tag: String, message: String)

        fun reportThrowable(throwable: Throwable)
    }

    private val printers = CopyOnWriteArrayList<LogPrinter>()

    @Volatile
    private var logLevel: Int = Log.VERBOSE

    val logger: Diagnostics get() = this
    val reporter: Diagnostics get() = this
    val crashReporter: Diagnostics get() = this
    val crashes: Diagnostics get() = this
    val coupons: Diagnostics get() = this

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun addPrinter(printer: LogPrinter) {
        printers.add(printer)
    }

    fun log(level: Int, tag: String, message: String) {
        if (level < logLevel) return
        Log.println(level, tag, message)
        printers.forEach { it.log(level, tag, message) }
    }

    fun log(level: Int, source: Class<*>, message: String) = log(level, source.simpleName, message)

    fun report(throwable: Throwable) {
        Log.w("Diagnostics", throwable)
        printers.forEach {
            // A crash backend first takes the app's state at this moment, then the throwable.
            (it as? Prioritized)?.onThrowable(throwable)
            it.reportThrowable(throwable)
        }
    }

    fun log(throwable: Throwable) = report(throwable)

    fun record(throwable: Throwable) = report(throwable)

    fun logError(throwable: Throwable) = report(throwable)

    fun recordException(throwable: Throwable) = report(throwable)

    fun reportException(throwable: Throwable) = report(throwable)
}
