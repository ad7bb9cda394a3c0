package retry.error

import androidx.annotation.ColorInt

/**
 * Immutable data class to be used to display information.
 *
 * @property retryMessageText message text
 * @property retryMessageTextColor text color for message text
 * @property retryButtonText button text
 * @property retryButtonTextColor button text color
 */
public data class RetryErrorState(
    val retryMessageText: String = "",
    @ColorInt val retryMessageTextColor: Int = 0,
    val retryButtonText: String = "",
    @ColorInt val retryButtonTextColor: Int = 0
)
