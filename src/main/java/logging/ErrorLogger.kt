package logging

import Diagnostics.Reporter

/**
 * Entry point for Java code that logs a caught exception; it goes to the [Reporter].
 */
object ErrorLogger {
    @JvmStatic
    fun logException(throwable: Throwable) {
        Reporter.report(throwable)
    }
}
