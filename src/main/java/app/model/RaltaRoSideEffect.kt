package app.model

/** One-off events of the tickets screen. */
sealed interface RaltaRoSideEffect {
    /** A reload of the tickets has ended, whatever its result. */
    data object RefreshFinished : RaltaRoSideEffect
}
