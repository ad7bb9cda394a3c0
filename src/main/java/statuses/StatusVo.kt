package statuses

import androidx.annotation.DrawableRes

/** The user's status: its icon, the progress (0 to 100) towards the next one, and whether there is a next one to show it for. */
data class StatusVo(
    @DrawableRes val iconRes: Int,
    val progress: Int,
    val isVisible: Boolean,
)
