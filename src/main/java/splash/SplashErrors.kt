package splash

/** Errors that the splash steps report without stopping the start. */
object SplashErrors {
    /** A step could not clear its stored data on reset (sign-out). */
    class ResetFailed(message: String, cause: Throwable) : Exception(message, cause)
}
