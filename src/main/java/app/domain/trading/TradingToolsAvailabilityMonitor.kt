/*
 * Publishes which trading tools can be used right now, as a flow without repeats, plus yes/no
 * flows and direct checks for single tools. Each time the config flow or the FTT-allowed flow
 * emits, the checker is asked again for every tool. An empty result is reported but is still
 * emitted.
 */
package app.domain.trading

import app.config.StatusUseCase as ConfigLoader
import com.lorremex.trading.data.types.Config
import reporting.ErrorReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class TradingToolsAvailabilityMonitor(
    configRepository: ConfigLoader,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
) {
    /**
     * The values emitted by both flows are ignored and serve only as triggers. combine emits
     * nothing until each flow has emitted once, and distinctUntilChanged drops a recomputed set
     * equal to the last one.
     */
    val availableTools: Flow<Set<Config.TradingTool>> =
        configRepository.configFlow
            .combine(tradingToolsAvailabilityConfig.observeFttAllowed()) { _, _ -> computeAvailableTools() }
            .distinctUntilChanged()

    val optionAvailable: Flow<Boolean> = availableTools.map { Config.TradingTool.OPTION in it }
    val cfdAvailable: Flow<Boolean> = availableTools.map { Config.TradingTool.CFD in it }

    fun isCfdAvailable(): Boolean {
        return tradingToolsAvailabilityConfig.canTradeCfd()
    }

    fun isOptionAvailable(): Boolean {
        return tradingToolsAvailabilityConfig.isFttEnabled()
    }

    fun computeAvailableTools(): Set<Config.TradingTool> {
        return buildSet {
            if (tradingToolsAvailabilityConfig.isFttEnabled()) add(Config.TradingTool.OPTION)
            if (tradingToolsAvailabilityConfig.canTradeCfd()) add(Config.TradingTool.CFD)
            if (tradingToolsAvailabilityConfig.canTradeSignals()) add(Config.TradingTool.DRT)
        }.also(::failIfEmpty)
    }

    /**
     * Reporting neither throws nor changes the set, so callers still receive an empty set.
     */
    private fun failIfEmpty(set: Set<Config.TradingTool>) {
        if (set.isEmpty()) {
            ErrorReporter.report(NoToolsAvailableException())
        }
    }

    class NoToolsAvailableException : Error("All trading platforms are unavailable.")
}
