package errors

import java.io.IOException

/** A request could not reach the server (no connection, DNS or socket failure). */
class NetworkException(cause: Throwable? = null) : IOException(cause)
