/*
 * Display state for the rate-app widget: the chosen rating and whether its button is enabled.
 */
package evvofen

data class RateAppWidgetUiState(
    val rating: Int,
    val isButtonEnabled: Boolean
)
