package app.prinora

import com.lorremex.trading.data.types.RiskFreeTrades
import com.lorremex.trading.data.types.Signal
import com.lorremex.trading.data.types.deal.DrtDeal
import trade.TradeTimer
import trading.state.TradingState

/**
 * High-level state model for the trade panel UI.
 */
data class PrinoRaState(
    
    val tradingState: TradingState,
    val isPanelEnabled: Boolean,
    val selectedInvestments: Map<String, Long>,
    val activeRiskFreeTrades: RiskFreeTrades?,
    val selectedRalmeVo: Signal?,
    val currentDrtDeal: DrtDeal?,
    val tradeTimer : TradeTimer?
)
