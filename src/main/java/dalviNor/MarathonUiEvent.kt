/*
 * Lists the actions the marathon screen can report as a closed set, so handlers can match them
 * exhaustively. Resume and Pause carry an isNotChangingConfig flag, and ActionButtonClick carries
 * the button state that was clicked.
 */
package dalviNor

internal sealed interface MarathonUiEvent {
    data object InfoButtonClick : MarathonUiEvent
    data class LootboxBannerClick(val score: Long) : MarathonUiEvent
    data object RewardsBannerClick : MarathonUiEvent
    data class Resume(val isNotChangingConfig: Boolean) : MarathonUiEvent
    data object SprintNotAvailableInfoClick : MarathonUiEvent
    data object ShowTopButtonClick : MarathonUiEvent
    data class Pause(val isNotChangingConfig: Boolean) : MarathonUiEvent
    data class ActionButtonClick(val buttonState: MarathonUiState.ButtonState) : MarathonUiEvent
    data object JoinAnimationShown : MarathonUiEvent
}
