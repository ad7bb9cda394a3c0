package app.prinora

/**
 * Actions emitted for the trade panel.
 */
sealed interface AccountState {

    /**
     * Requests an error snackbar.
     *
     * @property textRes Error text resource identifier.
     */
    data class ShowErrorSnackbar(val textRes: Int) : AccountState
}
