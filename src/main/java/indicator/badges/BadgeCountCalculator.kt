/*
 * Counts the available indicators whose badge the visibility repository reports as visible. The
 * count comes either as a flow recomputed whenever the indicator list or the visibility map emits,
 * or as a one-off snapshot. Clearing a badge writes false for that indicator to the repository.
 */
package indicator.badges

import app.indicators2.AvailableIndicatorsInteractor
import app.indicators2.IndicatorId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class BadgeCountCalculator(
    private val availableIndicatorsProvider: AvailableIndicatorsInteractor,
    private val indicatorBadgesRepository: IndicatorBadgesVisibility,
) {

    // The visibility map only triggers recomputation; visibility is read from the repository.
    private val badgeCountFlow: Flow<Int> =
        combine(
            availableIndicatorsProvider.availableIndicatorsFlow,
            indicatorBadgesRepository.visibility
        ) { availableIndicators, _ ->
            countVisible(availableIndicators)
        }

    /**
     * Each id is checked against the repository in turn, so an empty list gives 0 and a repeated
     * id is counted once per occurrence.
     */
    private fun countVisible(availableIndicators: List<IndicatorId>): Int {
        return availableIndicators.count { isVisible(availableIndicator = it) }
    }

    fun isVisible(availableIndicator: IndicatorId): Boolean {
        return indicatorBadgesRepository.isVisible(availableIndicator)
    }

    fun getBadgeCount(): Int {
        return countVisible(availableIndicatorsProvider.getAvailableIndicators())
    }

    fun clearBadge(availableIndicator: IndicatorId) {
        indicatorBadgesRepository.setVisible(availableIndicator, false)
    }
}
