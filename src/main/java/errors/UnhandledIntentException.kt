package errors

/**
 * Raised when no activity can handle an intent with the given action.
 */
class UnhandledIntentException(action: String?) : RuntimeException("No activity handles intent action: $action")
