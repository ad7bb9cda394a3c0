package errors

/** The server ended the user's session; the start stops without counting it as a fault. */
class SessionTerminatedException(message: String? = null) : Exception(message)
