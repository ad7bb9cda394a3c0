package logging

import diagnostics.Diagnostics as Reporter

/**
 * Entry point for Java code that logs a caught exception; it goes to the [Reporter].
 */
object ErrorLogger {
    @JvmStatic
    fun logException(throwable: Throwable) {
        Reporter.report(throwable)
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        Reporter.report(throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Reporter.report(throwable)
    }
}
