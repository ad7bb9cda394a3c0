package app.predictions

/** A predictions request's failure, reported beside the failure itself. */
class PredictionsFatalError(cause: Throwable) : Error(cause)
