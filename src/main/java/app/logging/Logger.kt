package app.logging

import android.util.Log

/** Writes a line to the Android log at [priority] (Log.DEBUG, Log.INFO, ...), tagged by its source class. */
object Logger {
    fun log(priority: Int, source: Class<*>, message: String) {
        Log.println(priority, source.simpleName, message)
    }

    /** [message] is a format string for [args]. */
    fun log(priority: Int, tag: Class<*>, message: String, vararg args: Any?) =
        log(priority, tag, String.format(message, *args))

    fun logException(throwable: Throwable) = diagnostics.Diagnostics.report(throwable)
}
