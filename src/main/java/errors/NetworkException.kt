package errors

/** A request that could not reach the server (no connection, DNS or socket failure): the request's own failure. */
typealias NetworkException = app.cookies.RequestException
