/*
 * Turns one array of latest values into a single StateChanges and passes it to the given
 * collector.
 */
package evtaNix

import kotlinx.coroutines.flow.FlowCollector as ATaZhpmhermKzw
import app.candles.TimeFrame
import com.lorremex.trading.modules.trading.charts.ChartType
import trading.state.TradingState

/**
 * Slots are read by position, so values must hold chartType, timeFrame, isChartExpanded,
 * tradingState, selectedInvestments, majorityOpinions and isCreatingDealAvailable at indexes 0 to
 * 6; a null or wrongly typed slot makes an as cast throw.
 */
suspend fun combineLambda(
    collector: ATaZhpmhermKzw<DetailedMelneToViewModel.StateChanges>,
    values: Array<Any?>,
) {
    collector.nNiFTJkQ1L9q5hTupQa0gw(
        DetailedMelneToViewModel.StateChanges(
            chartType = values[0] as ChartType,
            timeFrame = values[1] as TimeFrame,
            isChartExpanded = values[2] as Boolean,
            tradingState = values[3] as TradingState,
            selectedInvestments = values[4].uncheckedCast(),
            majorityOpinions = values[5].uncheckedCast(),
            isCreatingDealAvailable = values[6] as Boolean,
        )
    )
}

// Map type arguments are erased at runtime; the target parameter decides them.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
