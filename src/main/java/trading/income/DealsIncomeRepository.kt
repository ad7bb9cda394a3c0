package trading.income

import app.candles.QuoteData
import app.candles.RealtimeCandleCache
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import trading.deals.DealCache
import trading.deals.getProfitAt
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The expected income of each open deal, recalculated on every quote of the deal's asset. The
 * deals manager adds the rics of the deals it keeps and removes those left without deals; a
 * listener hears the deals it was added for, the global listener hears every deal.
 */
class DealsIncomeRepository(
    private val quotesDataManager: RealtimeCandleCache,
    private val dealsLoaders: Map<TradingType, DealCache<out Deal>>,
) {
    private val quoteListeners = ConcurrentHashMap<String, RealtimeCandleCache.CandleDataListener>()

    private val listenersByDeal = ConcurrentHashMap<String, MutableSet<IncomeUpdateListener>>()

    @Volatile
    private var globalListener: IncomeUpdateListener? = null

    fun addRic(ric: String) {
        quoteListeners.computeIfAbsent(ric) {
            RealtimeCandleCache.CandleDataListener(::onQuote).also { quotesDataManager.addTickListener(ric, it) }
        }
    }

    fun removeRics(rics: List<String>) {
        rics.forEach { ric -> quoteListeners.remove(ric)?.let { quotesDataManager.removeTickListener(ric, it) } }
    }

    fun addDealListener(uuid: String, listener: IncomeUpdateListener) {
        listenersByDeal.compute(uuid) { _, set -> (set ?: CopyOnWriteArraySet()).apply { add(listener) } }
    }

    fun setGlobalListener(listener: IncomeUpdateListener?) {
        globalListener = listener
    }

    /** Removes [listener] from every deal, and as the global listener. */
    fun removeListener(listener: IncomeUpdateListener) {
        listenersByDeal.values.forEach { it.remove(listener) }
        listenersByDeal.keys.forEach { key ->
            listenersByDeal.computeIfPresent(key) { _, set -> set.takeIf { it.isNotEmpty() } }
        }
        if (globalListener == listener) globalListener = null
    }

    private fun onQuote(ric: String, quoteData: QuoteData) {
        val rate = quoteData.rate
        if (rate.isNaN()) return
        dealsLoaders.values.forEach { loader ->
            loader.dealsForRic(ric).forEach { deal ->
                val income = deal.getProfitAt(rate)
                listenersByDeal[deal.uuid]?.forEach { it.onIncomeUpdate(deal.uuid, income) }
                globalListener?.onIncomeUpdate(deal.uuid, income)
            }
        }
    }
}
