package badges

import app.badge.BadgeType

/**
 * A group of badge counters shown under one badge place (type): the badge shows while any of
 * its counters wants it shown.
 */
abstract class ChartSettingsBase(
    private val badgeCounters: Set<BadgeCounter>
) {

    abstract val type: BadgeType

    fun isBadgeVisible(): Boolean = badgeCounters.any { it.isBadgeVisible() }
}
