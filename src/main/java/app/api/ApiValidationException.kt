package app.api

/**
 * An API answer that arrived but failed validation (missing or malformed fields), as opposed to a
 * failed request.
 */
class ApiValidationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
