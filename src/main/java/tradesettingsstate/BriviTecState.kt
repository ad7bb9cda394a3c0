package tradesettingsstate

import app.expiration.Expiration
import com.lorremex.trading.data.types.RiskFreeTrades
import trading.state.TradingState

/**
 * Written because no file holds it: the trade input panel's state, as `brivitec.TradingViewModel`
 * builds it from its sources, in the order that it names them.
 */
data class BriviTecState(
    val tradingState: TradingState,
    val isPanelEnabled: Boolean,
    val selectedInvestments: Map<String, Long>,
    val riskFreeTrades: RiskFreeTrades?,
    val currentExpiration: Expiration,
    val currentDrtExpiration: Expiration,
    val isRalmeVoSelected: Boolean,
)
