package app.ixnefen

import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealData
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.TradingType
import history.deals.HistoryDealsRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import trading.deals.DealsLoaders
import trading.deals.DealsManager

/**
 * The deals list's source: each trading type's open deals (as the deals manager keeps them) and
 * its closed deals (the first page of the backend's history). While it syncs, a deal opened or
 * closed, or a load of the open deals ended, tells [changeListener]; a close reloads the type's
 * history first. [reload] adds the history's next page.
 */
class DealsHistoryManager internal constructor(
    private val scope: CoroutineScope,
    private val historyDealsRepository: HistoryDealsRepository,
    private val dealMapper: DealMapper,
    private val dealsManager: DealsManager,
    openDealsLoader: DealsLoaders,
) {
    private val historyDeals = ConcurrentHashMap<TradingType, List<Deal>>()

    @Volatile
    private var isSyncing = false

    /** Hears each change of the deals while the list syncs. */
    var changeListener: (() -> Unit)? = null

    private val dealsListener = object : DealsManager.DealsListener<Deal> {
        override fun onRicDeals(ric: String, deals: List<Deal>) {
            val tradingType = deals.firstOrNull()?.tradingType ?: return
            scope.launch {
                fetchDeals(tradingType)
                changed()
            }
        }

        override fun onDeal(deal: Deal) = changed()

        override fun onErrors(errors: List<Error>?) {}
    }

    init {
        TradingType.entries.forEach { dealsManager.addListener(dealsListener, it) }
        openDealsLoader.addListener(::changed)
    }

    private fun changed() {
        if (isSyncing) changeListener?.invoke()
    }

    fun loadDeals(tradingType: TradingType): List<Deal> = dealsManager.getDeals(tradingType)

    fun loadHistoryDeals(tradingType: TradingType): List<Deal> = historyDeals[tradingType].orEmpty()

    fun hasDeals(tradingType: TradingType): Boolean =
        loadDeals(tradingType).isNotEmpty() || loadHistoryDeals(tradingType).isNotEmpty()

    /** The first page of the type's history, in place of the pages loaded before. */
    suspend fun fetchDeals(tradingType: TradingType) {
        historyDeals[tradingType] = dealMapper.map(loadPage(tradingType, nextPage = false).orEmpty())
    }

    /** The next page of the type's history after those loaded; none once the backend's last page came. */
    suspend fun reload(tradingType: TradingType) {
        val data = loadPage(tradingType, nextPage = true) ?: return
        historyDeals[tradingType] = loadHistoryDeals(tradingType) + dealMapper.map(data)
    }

    private suspend fun loadPage(tradingType: TradingType, nextPage: Boolean): List<DealData>? = when (tradingType) {
        TradingType.CFD -> (if (nextPage) historyDealsRepository.loadCfdNextPage() else historyDealsRepository.loadCfdDeals())?.data?.deals
        TradingType.DRT -> (if (nextPage) historyDealsRepository.loadDrtNextPage() else historyDealsRepository.loadDrtDeals())?.data?.deals
        TradingType.BIN -> (if (nextPage) historyDealsRepository.loadBinNextPage() else historyDealsRepository.loadBinDeals())?.data?.deals
        TradingType.TOURNAMENT ->
            (if (nextPage) historyDealsRepository.loadTournamentNextPage() else historyDealsRepository.loadTournamentDeals())?.data?.deals
    }

    /** Starts syncing: the list hears the changes from now on. */
    fun notifyChanged() {
        isSyncing = true
        changed()
    }

    fun resetCache() = historyDeals.clear()

    fun stopSync() {
        isSyncing = false
    }
}
