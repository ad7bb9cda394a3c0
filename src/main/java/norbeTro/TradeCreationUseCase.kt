package norbeTro

import app.expiration.ExpirationsManager
import binary.deals.BinaryDealCreator
import binary.deals.CreateDrtDealUseCase
import binary.deals.TournamentDealCreator
import cfd.CreateCfdDealUseCase
import com.lorremex.trading.data.types.deal.Trend
import trading.state.CfdTradingState
import trading.state.OptionTradingState
import trading.state.TabTradingState
import trading.state.TradingState
import trading.state.UndefinedTradingState

/**
 * Opens the trade panel's deal for the trading state's asset and account: a tournament account's
 * option deal through [tournamentDealCreator], other option deals through [binaryDealCreator] at
 * the chosen expiration, a CFD deal in the trend with the chosen multiplier, and a DRT deal, which
 * has no trend.
 */
class TradeCreationUseCase(
    private val binaryDealCreator: BinaryDealCreator,
    private val tournamentDealCreator: TournamentDealCreator,
    private val createCfdDealUseCase: CreateCfdDealUseCase,
    private val createDrtDealUseCase: CreateDrtDealUseCase,
    private val expirationsManager: ExpirationsManager,
) {
    fun create(amount: Long, trend: Trend?, tradingState: TradingState) {
        when (tradingState) {
            is OptionTradingState -> {
                val optionTrend = requireNotNull(trend) { "An option deal needs a trend" }
                if (tradingState.accountType == "tournament") {
                    tournamentDealCreator.createDeal(tradingState.asset, optionTrend, amount)
                } else {
                    binaryDealCreator.createDeal(tradingState.asset, optionTrend, amount, expirationsManager.currentExpiration)
                }
            }
            is CfdTradingState ->
                createCfdDealUseCase.createDeal(tradingState.asset, requireNotNull(trend) { "A CFD deal needs a trend" }, amount)
            is TabTradingState -> createDrtDealUseCase.createDeal(tradingState.asset, amount)
            is UndefinedTradingState -> Unit
        }
    }
}
