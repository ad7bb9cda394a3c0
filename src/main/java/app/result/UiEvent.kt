/*
 * Closed set of events a screen sends to its state holder: error snackbars, resume with a
 * configuration-change flag, and button or animation signals.
 */
package app.result

sealed interface UiEvent {
    data class ShowErrorSnackbar(val textRes: Int) : UiEvent
    data class Resume(
        val isNotChangingConfig: Boolean,
    ) : UiEvent
    data object JoinButtonClick : UiEvent
    data object ShowInLocalCurrencyButtonClick : UiEvent
    data object RulesButtonClick : UiEvent
    data object HowItWorksButtonClick : UiEvent
    data object JoinAnimationShown : UiEvent
    data object CloseButtonClick : UiEvent
}
