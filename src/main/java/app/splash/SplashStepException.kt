package app.splash

/** A failure of one start (splash) step, reported without stopping the start. */
sealed class SplashStepException(message: String, cause: Throwable?) : Exception(message, cause) {

    /** The step could not reset what an earlier session left behind. */
    class ResetFailedException(message: String, cause: Throwable?) : SplashStepException(message, cause)
}
