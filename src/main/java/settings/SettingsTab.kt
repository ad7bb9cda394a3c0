/*
 * Passes the settings badge counters to ChartSettingsBase and marks this tab with the SETTINGS
 * badge type.
 */
package settings

import app.badge.BadgeType
import badges.ChartSettingsBase
import badges.BadgeCounter

/**
 * Settings tab implementation.
 */
class SettingsTab(settingsBadgeCounters: Set<BadgeCounter>) :
    ChartSettingsBase(settingsBadgeCounters) {

    override val type: BadgeType = BadgeType.SETTINGS
}
