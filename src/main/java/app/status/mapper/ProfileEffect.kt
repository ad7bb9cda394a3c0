/*
 * Sealed set of one-shot effects; its only case shows an error snackbar.
 */
package app.status.mapper

sealed interface ProfileEffect {
    data class ShowErrorSnackbar(val textRes: Int) : ProfileEffect
}
