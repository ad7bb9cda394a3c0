/*
 * Closed set of error events; its single case requests an error snackbar.
 */
package app.lootbox.presentation

sealed interface ErrorEvent {
    data object ShowErrorSnackBar : ErrorEvent
}
