/*
 * Closed set of user and lifecycle events for the predictions screen, so a when over it can be
 * exhaustive without an else branch.
 */
package predictions

sealed interface PredictionsEvent {
    data object TryAgainClick : PredictionsEvent
    data object Start : PredictionsEvent
    data class Resume(val isNotChangingConfig: Boolean) : PredictionsEvent
    data object Pause : PredictionsEvent
    data object ActivityButtonClick : PredictionsEvent
    data object InfoClick : PredictionsEvent
    /**
     * Agree and disagree events carry the market id that the click applies to.
     */
    data class AgreeClick(val marketId: String) : PredictionsEvent
    data class DisagreeClick(val marketId: String) : PredictionsEvent
    data class PredictionClick(val eventId: String) : PredictionsEvent
}
