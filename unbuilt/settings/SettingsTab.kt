package settings

import app.badge.BadgeType
import tabs.ChartSettingsBase
import tabs.BadgeCounter

/**
 * Settings tab implementation.
 */
class SettingsTab(settingsBadgeCounters: Set<BadgeCounter>) :
    ChartSettingsBase(settingsBadgeCounters) {

    /**
     * Tags this tab as SETTINGS; the badge counters are handed to ChartSettingsBase.
     */
    override fun getType(): BadgeType = BadgeType.SETTINGS
}
