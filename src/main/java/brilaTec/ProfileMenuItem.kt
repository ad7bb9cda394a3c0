/*
 * Ties the given badge counters to the profile menu badge type through the base class.
 */
package brilaTec

import badges.BadgeCounter
import app.badge.BadgeType
import badges.ChartSettingsBase

class ProfileMenuItem(
    profileMenuBadgeCounters: Set<BadgeCounter>,
) : ChartSettingsBase(profileMenuBadgeCounters) {

    override val type: BadgeType = BadgeType.PROFILE_MENU
}
