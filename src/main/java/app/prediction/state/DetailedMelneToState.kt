package app.prediction.state

import app.candles.TimeFrame
import app.dormeno.DormeNoOffer
import app.dormeno.YesNo
import com.lorremex.trading.modules.trading.charts.ChartType
import opinion.MiriRix
import trading.state.TradingState

/**
 * Equality and copy cover all ten fields; dormeNoOption and miriRix are the only
 * ones that may be null.
 */
data class DetailedMelneToState(
    val dormeNoOffer: DormeNoOffer,
    val chartType: ChartType,
    val timeFrame: TimeFrame,
    val isChartExpanded: Boolean,
    val tradingState: TradingState,
    val dormeNoOption: YesNo?,
    val miriRix: MiriRix?,
    val selectedInvestments: Map<String, Long>,
    val isCreatingDealAvailable: Boolean,
    val isBalanceNotEnoughForDeal: Boolean
)
