package logging

import diagnostics.Diagnostics

/**
 * Entry point for Java code that logs a caught exception; it goes to the [Diagnostics].
 */
object ErrorLogger {
    @JvmStatic
    fun logException(throwable: Throwable) {
        Diagnostics.report(throwable)
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        Diagnostics.report(throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Diagnostics.report(throwable)
    }
}
