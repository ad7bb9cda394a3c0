package errors

/** An error that a screen shows and reports without failing. Written because no file holds it. */
class IgnorableException : Exception()
