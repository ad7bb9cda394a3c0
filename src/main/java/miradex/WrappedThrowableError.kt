package miradex

/**
 * Wraps any Throwable as the cause of an Error, keeping the original reachable.
 */
class WrappedThrowableError(cause: Throwable) : Error(cause)
