/*
 * One-off settings events, here an error snackbar given by a string resource.
 */
package app.settings

import androidx.annotation.StringRes

sealed interface SettingsEffect {

    data class ShowErrorSnackBar(@StringRes val descriptionTextRes: Int) : SettingsEffect
}
