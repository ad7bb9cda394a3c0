package app.payment

import androidx.annotation.StringRes

/** The title and message string resources that explain a failed payment to the user. */
data class ErrorInfo(
    @StringRes val title: Int,
    @StringRes val message: Int,
)
