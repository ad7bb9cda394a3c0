package app.result

sealed interface UiEvent {
    /**
     * textRes is an Int resource id, so the text is resolved wherever the snackbar is shown.
     */
    data class ShowErrorSnackbar(val textRes: Int) : UiEvent
}
