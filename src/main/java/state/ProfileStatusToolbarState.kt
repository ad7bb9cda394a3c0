package state

import app.badge.BadgeType
import com.lorremex.trading.data.types.PassportProfile

/** The account tab's toolbar: the signed-in user's profile, whether support is offered, and the badge counts by place. */
data class ProfileStatusToolbarState(
    val profile: PassportProfile?,
    val isSupportAvailable: Boolean,
    val badgeCounts: Map<BadgeType, Int>,
)
