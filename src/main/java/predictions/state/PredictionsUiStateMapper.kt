/*
 * Converts activity state to UI state by passing the page list through unchanged.
 */
package predictions.state

class PredictionsUiStateMapper {

    fun map(state: PredictionsActivityState): PredictionsActivityUiState {
        return PredictionsActivityUiState(
            state.pages
        )
    }

}
