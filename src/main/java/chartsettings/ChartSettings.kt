/*
 * Chart settings badge of type CHART_SETTINGS, handing its counters unchanged to the base.
 */
package chartsettings

import badges.BadgeCounter
import app.badge.BadgeType
import badges.ChartSettingsBase

class ChartSettings(
    settingsBadgeCounters: Set<BadgeCounter>
) : ChartSettingsBase(
    settingsBadgeCounters
) {

    override val type = BadgeType.CHART_SETTINGS

}
