/*
 * One-off cashback screen effects: a cashback-received snackbar, or an error snackbar from a
 * string resource.
 */
package cashback.presentation

import androidx.annotation.StringRes

internal sealed interface CashbackEffect {

    data object ShowCashbackReceivedSnackBar : CashbackEffect

    data class ShowErrorSnackbar(@StringRes val textRes: Int) : CashbackEffect
}
