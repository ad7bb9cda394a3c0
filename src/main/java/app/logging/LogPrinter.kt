package app.logging

/**
 * A destination of the app's log: every logged line and every reported throwable is handed to each
 * printer in turn.
 */
interface LogPrinter {

    fun log(requestedLevel: Int, tag: String, message: String)

    fun reportThrowable(throwable: Throwable)

    /** Called before a throwable is reported; printers that attach context override it. */
    fun onThrowable(throwable: Throwable) {}
}
