package errors

/** A service that cannot answer now. Written because no file holds it. */
class UnavailableException : Exception()
