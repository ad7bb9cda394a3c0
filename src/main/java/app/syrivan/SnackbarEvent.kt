/*
 * A closed set of snackbar events: an error carrying a message, or success.
 */
package app.syrivan

internal sealed interface SnackbarEvent {
    data class ShowErrorSnackbar(val message: String) : SnackbarEvent
    data object ShowSuccessSnackbar : SnackbarEvent
}
