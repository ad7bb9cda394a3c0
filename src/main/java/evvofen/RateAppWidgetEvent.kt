/*
 * User actions from the rate-app widget: closing it, picking a numeric rating, and sending that
 * rating.
 */
package evvofen

sealed interface RateAppWidgetEvent {
    data object CloseClick: RateAppWidgetEvent
    data class RateApp(val rating: Int): RateAppWidgetEvent
    data object SendRating: RateAppWidgetEvent
}
