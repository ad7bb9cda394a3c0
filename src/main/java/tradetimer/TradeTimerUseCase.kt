package tradetimer

import app.assets.AssetSelectionManager
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import trade.TradeTimer
import trading.deals.DealsManager
import trading.deals.isBlitz

/**
 * The countdown of the trader's open blitz deal on the trading screen's asset: a blitz deal runs to
 * its end before the panel opens the next one. None while no such deal is open.
 */
class TradeTimerUseCase(
    private val dealsManager: DealsManager,
    private val tabManager: AssetSelectionManager,
    private val serverTimeProvider: ServerTimeProvider,
) {
    val tradeTimer: TradeTimer?
        get() {
            val ric = tabManager.currentAsset?.ric ?: return null
            val now = serverTimeProvider.currentTimeMillis()
            val deal = dealsManager.getDeals<BinDeal>(TradingType.BIN, ric)
                .filter { it.isBlitz() && it.finishedAt.time > now }
                .maxByOrNull { it.finishedAt }
                ?: return null
            val durationMs = (deal.finishedAt.time - deal.openQuoteCreatedAt.time).coerceAtLeast(1L)
            val timeLeftMs = (deal.finishedAt.time - now).coerceAtMost(durationMs)
            return TradeTimer(timeLeftMs.toFloat() / durationMs, durationMs, timeLeftMs)
        }

    /** The timer, again every [TICK_MS] while the panel watches it. */
    val timerFlow: Flow<TradeTimer?> = flow {
        while (true) {
            emit(tradeTimer)
            delay(TICK_MS)
        }
    }.distinctUntilChanged()

    private companion object {
        const val TICK_MS = 1_000L
    }
}
