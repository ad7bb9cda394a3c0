package listitem

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Written because no file holds it: one row of invite a friend's step list, its icon on a round
 * background of [stateColorRes] tinted [itemStateRes], its text, an optional tail icon, and what a tap on it does.
 */
data class ListItem(
    val id: String,
    @DrawableRes val iconResId: Int,
    @ColorInt val stateColorRes: Int,
    @ColorInt val itemStateRes: Int,
    val text: CharSequence,
    @DrawableRes val tailIconRes: Int?,
    val action: ItemAction,
    val clickable: Boolean,
) {
    enum class ItemAction { NONE, DEPOSIT, SECURITY_CHECK_INFO, SECURITY_CHECK_ERROR }
}
