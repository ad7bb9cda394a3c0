package signin

/** Written because no file holds it: an unexpected sign-in failure, reported or rethrown with its cause. */
class ErrorWrapper(cause: Throwable) : RuntimeException(cause)
