/*
 * Maps widget state to UI state and enables the button only for ratings above zero, so a rating of
 * 0 disables it and 3 enables it.
 */
package evvofen

class RateAppWidgetUiMapper {
    fun toUiState(state: RateAppWidgetState): RateAppWidgetUiState {
        return with(state) {
            RateAppWidgetUiState(
                rating = rating,
                isButtonEnabled = rating > 0
            )
        }
    }
}
