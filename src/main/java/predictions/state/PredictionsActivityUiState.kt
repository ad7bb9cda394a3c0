/*
 * Carries the same page list as PredictionsActivityState, for the UI layer.
 */
package predictions.state

data class PredictionsActivityUiState(val pages: List<PredictionsActivityState.PredictionPage>)
