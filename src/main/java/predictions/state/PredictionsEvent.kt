/*
 * Closed set of predictions screen events, so a when over them can be exhaustive.
 */
package predictions.state

sealed interface PredictionsEvent {
    data object Pause : PredictionsEvent
    data object Resume : PredictionsEvent
    data class PageSelected(val index: Int) : PredictionsEvent
    data object Start : PredictionsEvent
}
