/*
 * Declares a one-off effect that asks the screen to show an error snackbar for a text resource.
 */
package NorneRo

internal sealed interface NotificationSettingsEffect {
    data class ShowErrorSnackbar(val textRes: Int) : NotificationSettingsEffect
}
