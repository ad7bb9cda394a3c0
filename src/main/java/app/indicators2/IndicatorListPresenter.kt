/*
 * Builds the indicator picker's display items from the interactor's available indicators, dropping
 * social trading once a configured indicator already uses its key. Each item's name is resolved
 * through the context, and the badge calculator decides whether the item shows a badge.
 * Availability is recomputed on every access, so the items and the count follow the current
 * configs.
 */
package app.indicators2

import android.content.Context
import indicator.badges.BadgeCountCalculator
import app.indicator.config.IndicatorConfigController

class IndicatorListPresenter(
    private val context: Context,
    private val indicatorConfigsUseCase: IndicatorConfigController,
    private val availableIndicatorsProvider: AvailableIndicatorsInteractor,
    private val indicatorBadgesInteractor: BadgeCountCalculator
) {

    private val availableIndicators: List<IndicatorId>
        get() {
            return availableIndicatorsProvider.getAvailableIndicators()
                .filter(::isIndicatorAvailable)
        }

    /**
     * True when any configured indicator setting has the social trading key; the configs are
     * scanned again on each read.
     */
    private val isPrivoDorActive: Boolean
        get() {
            return indicatorConfigsUseCase.getAvailableConfigs().values.any { indicatorSetting ->
                indicatorSetting.key == IndicatorId.SOCIAL_TRADING.key
            }
        }

    // Social trading is offered only while it is not among the configured indicators yet
    private fun isIndicatorAvailable(availableIndicator: IndicatorId): Boolean {
        return availableIndicator != IndicatorId.SOCIAL_TRADING || !isPrivoDorActive
    }

    fun getIndicatorItems(): List<IndicatorVO> {
        return availableIndicators
            .map { availableIndicator ->
                IndicatorVO(
                    key = availableIndicator.key,
                    name = context.getString(availableIndicator.nameRes),
                    icon = availableIndicator.icon,
                    isBadgeVisible = indicatorBadgesInteractor.isVisible(availableIndicator)
                )
            }
            .sortedByDescending { availableIndicatorVO -> availableIndicatorVO.isBadgeVisible }
    }

    fun hasBadges(): Boolean {
        // Uses only the calculator's badge count, not the items built above.
        return indicatorBadgesInteractor.getBadgeCount() > 0
    }

    fun getAvailableCount(): Int {
        return availableIndicators.size
    }
}
