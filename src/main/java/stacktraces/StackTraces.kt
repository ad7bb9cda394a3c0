package stacktraces

/**
 * A stack trace with zero elements.
 */
val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()
