/*
 * Exposes the indicator badge count as a BadgeSource of type INDICATOR, both as a flow and as a
 * current value. Both paths hand the available indicators and the visibility map to the same
 * counting function, so they agree for the same inputs.
 */
package indicator.badges

import app.badge.BadgeSource
import app.badge.BadgeType
import app.indicators2.AvailableIndicatorsInteractor
import app.indicators2.IndicatorId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class IndicatorBadge(
    private val availableIndicatorsProvider: AvailableIndicatorsInteractor,
    private val indicatorBadgesRepository: IndicatorBadgesVisibility,
) : BadgeSource {

    override val type: BadgeType = BadgeType.INDICATOR

    /**
     * Emits only once both upstream flows have produced a value, then again on each change of
     * either.
     */
    override val badgeCountFlow: Flow<Int> =
        combine(
            availableIndicatorsProvider.availableIndicatorsFlow,
            indicatorBadgesRepository.visibility,
            ::getBadgeCount
        )

    override val badgeCount: Int
        get() {
            return getBadgeCount(
                availableIndicatorsProvider.getAvailableIndicators(),
                indicatorBadgesRepository.indicatorBadgesVisibility
            )
        }

    // Counts the available indicators whose badge is marked visible.
    private fun getBadgeCount(
        availableIndicators: List<IndicatorId>,
        indicatorBadgesVisibility: Map<IndicatorId, Boolean>,
    ): Int {
        return availableIndicators.count {
            // An id absent from the map counts as not visible.
            indicatorBadgesVisibility[it] == true
        }
    }
}
