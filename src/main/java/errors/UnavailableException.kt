package errors

/** A service that cannot answer now. Written because no file holds it. */
open class UnavailableException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
