/*
 * Holds the widget's current rating, which RateAppWidgetUiMapper turns into display state.
 */
package evvofen

data class RateAppWidgetState(val rating: Int)
