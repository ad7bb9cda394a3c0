package app.events

internal sealed interface UiEvent {
    /**
     * Holds a resource id for the message text, not the text itself.
     */
    data class ShowErrorSnackbar(val textRes: Int) : UiEvent
}
