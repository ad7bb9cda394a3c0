/*
 * Filters the provider's indicator list so the social trading entry appears only while the
 * PrivoDor config reports it available, and exposes the result both on demand and as a flow. The
 * flow recomputes the list whenever the trading tool or the availability source emits, ignoring
 * the emitted values themselves.
 */
package app.indicators2

import privodor.PrivoDorAvailabilityConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import tradingtool.TradingToolObserver

class AvailableIndicatorsInteractor(
    tradingToolObserver: TradingToolObserver,
    private val privoDorAvailabilityConfig: PrivoDorAvailabilityConfig,
    private val availableIndicatorsConfig: AvailableIndicatorsProvider
) {

    private val isPrivoDorAvailable: Boolean
        get() = privoDorAvailabilityConfig.isAvailable()

    /**
     * combine emits only after both sources have emitted at least once, then again on every later
     * emission from either.
     */
    val availableIndicatorsFlow: Flow<List<IndicatorId>> = combine(
        tradingToolObserver.toolFlow,
        privoDorAvailabilityConfig.getAvailability()
    ) { _, _ -> getAvailableIndicators() }

    private fun isIndicatorAvailable(availableIndicator: IndicatorId): Boolean {
        return availableIndicator != IndicatorId.SOCIAL_TRADING || isPrivoDorAvailable
    }

    /**
     * Throws IllegalStateException when no available indicator has the key, including the social
     * trading key while it is unavailable.
     */
    fun getIndicatorByKey(key: String): IndicatorId {
        return checkNotNull(getAvailableIndicators().find { indicator -> indicator.key == key }) {
            "Not found indicator with key: $key"
        }
    }

    fun getAvailableIndicators(): List<IndicatorId> {
        return availableIndicatorsConfig.getAvailableIndicators()
            .filter(::isIndicatorAvailable)
    }
}
