package app.util.throwing

/**
 * A shared empty stack trace.
 */
val emptyStackTrace: Array<StackTraceElement> = emptyArray()
