/*
 * Screen effects: an error snackbar from a string resource, or a video URL.
 */
package app.lottery.ui

import androidx.annotation.StringRes

sealed class LotteryEffect {
    data class ShowErrorSnackbar(
        @StringRes val textRes: Int
    ) : LotteryEffect()
    data class OpenVideoUrl(val url: String) : LotteryEffect()
}
