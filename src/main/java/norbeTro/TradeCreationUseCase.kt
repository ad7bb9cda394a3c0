package norbeTro

import app.expiration.ExpirationsManager
import binary.deals.BinaryDealCreator
import binary.deals.TournamentDealCreator
import com.lorremex.trading.data.types.deal.Trend
import trading.state.OptionTradingState
import trading.state.TradingState

/**
 * Opens the trade panel's deal for the trading state's asset and account: a tournament account's
 * option deal through [tournamentDealCreator], other option deals through [binaryDealCreator] at
 * the chosen expiration. CFD and DRT deals have no creator in the build yet, so their states open
 * nothing.
 */
class TradeCreationUseCase(
    private val binaryDealCreator: BinaryDealCreator,
    private val tournamentDealCreator: TournamentDealCreator,
    private val expirationsManager: ExpirationsManager,
) {
    fun create(amount: Long, trend: Trend?, tradingState: TradingState) {
        if (tradingState !is OptionTradingState) return
        val optionTrend = requireNotNull(trend) { "An option deal needs a trend" }
        if (tradingState.accountType == "tournament") {
            tournamentDealCreator.createDeal(tradingState.asset, optionTrend, amount)
        } else {
            binaryDealCreator.createDeal(tradingState.asset, optionTrend, amount, expirationsManager.currentExpiration)
        }
    }
}
