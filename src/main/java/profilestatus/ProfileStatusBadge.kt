/*
 * Badge settings for the profile status badge, built from the given counters.
 */
package profilestatus

import badges.BadgeCounter
import app.badge.BadgeType
import badges.ChartSettingsBase

class ProfileStatusBadge(profileStatusBadgeCounters: Set<BadgeCounter>) :
    ChartSettingsBase(profileStatusBadgeCounters) {
    override val type = BadgeType.PROFILE_STATUS
}
