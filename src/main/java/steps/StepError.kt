package steps

/**
 * Errors of the start-up steps, reported to diagnostics when a step fails and the sequence goes on.
 */
sealed class StepError(message: String, cause: Throwable?) : Exception(message, cause) {
    /** A step could not reset what it clears at start-up. */
    class ResetFailed(message: String, cause: Throwable) : StepError(message, cause)
}
