/*
 * Maps a status name to its icon, through StatusNameMapper, and to its title string, through
 * Status.Name.
 */
package mappings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.status.StatusNameMapper
import com.lorremex.trading.R
import com.lorremex.trading.data.types.status.Status

/** A status name's icon and title resources. */
object StatusMappings {

    @DrawableRes
    fun iconRes(statusName: String): Int = StatusNameMapper.toResId(statusName)

    /**
     * The name is parsed with Status.Name.fromValue. The when has no else and covers five names,
     * so a new Status.Name needs a title here.
     */
    @StringRes
    fun titleRes(statusName: String): Int = when (Status.Name.fromValue(statusName)) {
        Status.Name.FREE -> R.string.freeLabel
        Status.Name.STANDARD -> R.string.standardLabel
        Status.Name.GOLD -> R.string.goldLabel
        Status.Name.VIP -> R.string.vipLabel
        Status.Name.PREMIUM -> R.string.premiumLabel
    }
}
