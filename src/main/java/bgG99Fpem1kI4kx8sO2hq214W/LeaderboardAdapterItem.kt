/*
 * Immutable row model with preformatted strings and one text colour shared by all columns.
 */
package bgG99Fpem1kI4kx8sO2hq214W

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class LeaderboardAdapterItem(
    val id: Long,
    val place: String,
    val name: String,
    val balance: String,
    val prize: String,
    @ColorInt val textColor: Int,
    val isCurrentUser: Boolean,
    @DrawableRes val flagIconRes: Int = 0
) {
    companion object
}
