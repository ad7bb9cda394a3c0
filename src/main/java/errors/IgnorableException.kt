package errors

/** An error that a screen shows and reports without failing. Written because no file holds it. */
open class IgnorableException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
