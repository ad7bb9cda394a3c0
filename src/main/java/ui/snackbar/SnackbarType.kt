package ui.snackbar

import androidx.annotation.ColorRes
import com.lorremex.trading.R

/**
 * Kind of a snackbar message; each kind has its own background, text and action colours.
 */
enum class SnackbarType(
    @ColorRes val backgroundColorRes: Int,
    @ColorRes val textColorRes: Int,
    @ColorRes val actionTextColorRes: Int,
) {
    INFO(R.color.snackbar_info_background, R.color.snackbar_text, R.color.snackbar_action_text),
    SUCCESS(R.color.snackbar_success_background, R.color.snackbar_text, R.color.snackbar_action_text),
    ERROR(R.color.snackbar_error_background, R.color.snackbar_text, R.color.snackbar_action_text),
}
