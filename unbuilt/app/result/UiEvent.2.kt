package app.result

/**
 * Sealed so handlers can match every event exhaustively.
 */
sealed interface UiEvent {
    data class Resume(
        val isNotChangingConfig: Boolean,
    ) : UiEvent
    data object JoinButtonClick : UiEvent
    data object ShowInLocalCurrencyButtonClick : UiEvent
    data object RulesButtonClick : UiEvent
    data object HowItWorksButtonClick : UiEvent
    data object JoinAnimationShown : UiEvent
}
