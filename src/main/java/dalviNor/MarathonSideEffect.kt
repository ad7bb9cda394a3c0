/*
 * Holds one-off marathon effects; the only one is an error snackbar, which carries a string
 * resource id.
 */
package dalviNor

import androidx.annotation.StringRes

internal sealed class MarathonSideEffect {
    data class ShowErrorSnackbar(@StringRes val textRes: Int) : MarathonSideEffect()
}
