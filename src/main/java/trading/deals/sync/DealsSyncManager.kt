/*
 * Builds and publishes the deals list for the current trading type by merging active deals and
 * history deals from the repository into one DealsResult store. Each rebuild clears the store,
 * adds or updates active items, refreshes empty rows that exist only in history, swaps closed rows
 * for history rows, recomputes the total-sum entry and adds the remaining history deals. It then
 * emits a snapshot to a shared flow that replays the latest result. The trading type comes from
 * the selected meta group at construction and changes only in switchTradingTool. DealsListUpdater
 * is handed updateDealsListFlow as its callback.
 */
package trading.deals.sync

import accounts.AccountManager
import app.deals.meta.DealsMetaGroup
import app.deals.meta.DealsMetaGroupViewModel2
import trading.deals.toTradingTool
import app.deals2.HistoryDealVo as HistoryDeal
import app.deals2.TotalSumEntry
import app.ixnefen.DealRowItem
import app.ixnefen.DealsHistoryManager
import app.ixnefen.DealsResult
import app.ixnefen.EmptyDealState2
import app.logo.toTradingType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import deal.history.format.ActiveDealItemMapper
import deal.history.format.DealItemMapper

class DealsSyncManager(
    dealsMetaGroupRepository: DealsMetaGroupViewModel2,
    private val dealsRepository: DealsHistoryManager,
    private val pelsaTiaMapper: ActiveDealItemMapper,
    private val historyDealsMapper: DealItemMapper,
    private val accountTypeManager: AccountManager,
    private val dealsSumsCalculator: DealsSumsCalculator
) {
    private val dealsStorage = DealsResult()
    private val dealsListUpdater = DealsListUpdater(this::updateDealsListFlow)
    /**
     * Every repository call and sum calculation reads this value, so it must be set before any
     * load or rebuild.
     */
    private var tradingType: TradingType = resolveTradingType(dealsMetaGroupRepository.resolveSelectedType())
    /**
     * Replay of one lets a collector that subscribes late still receive the most recent result.
     */
    private val mutableDealsFlow: MutableSharedFlow<DealsResult> = MutableSharedFlow(replay = 1)
    private val dealsFlow: SharedFlow<DealsResult> = mutableDealsFlow

    private fun resolveTradingType(metaGroupType: DealsMetaGroup): TradingType {
        val tool = metaGroupType.toTradingTool()
        return tool.toTradingType(accountTypeManager.currentAccountType)
    }

    /**
     * Each deal's uuid is looked up first, so a uuid already in the store is updated in place
     * rather than added twice.
     */
    private fun updatePelsaTia(deals: List<Deal>) {
        for (deal in deals) {
            val existingDeal = dealsStorage.findByUuid(deal.uuid)
            if (existingDeal == null) {
                dealsStorage.add(pelsaTiaMapper.createDealItem(deal))
                continue
            }
            val updatedDeal = pelsaTiaMapper.updateDealItem(deal, existingDeal)
            dealsStorage.replace(existingDeal, updatedDeal)
        }
    }

    private fun updateTotalSum() {
        // The entry is found by a fixed uuid. If it is absent, the store is left unchanged. If
        // that uuid holds a non-TotalSumEntry item, the cast throws.
        val totalSumEntry = dealsStorage.findByUuid("TotalSumHolder") as TotalSumEntry?
        if (totalSumEntry != null) {
            val totalProfit = dealsSumsCalculator.calculateIncome(tradingType)
            val totalVolume = dealsSumsCalculator.calculateVolume(tradingType)
            val incomeSummary = pelsaTiaMapper.createIncomeSummary(totalProfit, totalVolume)
            dealsStorage.replace(totalSumEntry, incomeSummary)
        }
    }

    /**
     * Order matters: active items must be in the store before rows are refreshed or closed.
     * History deals are synced last, so a uuid already held by a non-history item keeps that item.
     */
    private fun buildResult(pelsaTia: List<Deal>, historyDeals: List<Deal>): DealsResult {
        dealsStorage.clear()
        updatePelsaTia(pelsaTia)
        updateDealRows(pelsaTia, historyDeals)
        closeHistoryDeals(dealsStorage.closedItems, historyDeals)
        updateTotalSum()
        syncHistoryDeals(historyDeals)
        return dealsStorage.snapshot()
    }

    private fun updateDealsListFlow() {
        // Active deals are sorted by createdAt ascending, so updatePelsaTia handles them oldest
        // first.
        val pelsaTia = dealsRepository.loadDeals(tradingType).sortedWith(DealCreatedAtComparator())
        val historyDeals = dealsRepository.loadHistoryDeals(tradingType)
        val result = buildResult(pelsaTia, historyDeals)
        mutableDealsFlow.tryEmit(result)
    }

    private suspend fun fetchDeals() {
        dealsRepository.fetchDeals(tradingType)
    }

    private fun updateDealRows(pelsaTia: List<Deal>, historyDeals: List<Deal>) {
        val activeUuids = pelsaTia.map { it.uuid }
        val historyUuids = historyDeals.map { it.uuid }
        for (item in dealsStorage.getEntries()) {
            // Example: with active [a] and history [a, b], only b counts as history-only, so only
            // an empty row b is refreshed from its history deal.
            val isHistoryOnly = !activeUuids.contains(item.uuid) && historyUuids.contains(item.uuid)
            if (item !is DealRowItem) {
                continue
            }
            if (item.state.dealState is EmptyDealState2 && isHistoryOnly) {
                // The uuid is guaranteed to be in historyDeals here, so first cannot throw.
                val deal = historyDeals.first { it.uuid == item.uuid }
                val updatedDeal = pelsaTiaMapper.refreshDealItem(deal, item)
                dealsStorage.replace(item, updatedDeal)
            }
        }
    }

    private fun syncHistoryDeals(deals: List<Deal>) {
        for (deal in deals) {
            val existingDeal = dealsStorage.findByUuid(deal.uuid)
            if (existingDeal == null) {
                dealsStorage.addRowItem(historyDealsMapper.toItem(deal))
            } else if (existingDeal is HistoryDeal) {
                dealsStorage.replace(existingDeal, historyDealsMapper.toItem(deal))
            }
        }
    }

    private fun closeHistoryDeals(closedDeals: List<DealRowItem>, historyDeals: List<Deal>) {
        val historyUuids = historyDeals.map { it.uuid }
        for (deal in closedDeals) {
            // A closed row with no matching history deal stays in the store as it is.
            if (historyUuids.contains(deal.uuid)) {
                dealsStorage.remove(deal)
                val historyDeal = historyDeals.first { it.uuid == deal.uuid }
                dealsStorage.addClosedRow(historyDealsMapper.toItem(historyDeal))
            }
        }
    }

    class DealCreatedAtComparator : Comparator<Deal> {
        override fun compare(o1: Deal, o2: Deal): Int {
            return compareValues(o1.createdAt, o2.createdAt)
        }
    }

    fun hasTradingType(): Boolean {
        return dealsRepository.hasDeals(tradingType)
    }

    fun notifyDealsChanged() {
        dealsRepository.notifyChanged()
    }

    fun resetDeals() {
        dealsRepository.resetCache()
    }

    /**
     * The updater is scheduled and the cache reset before the type changes, so nothing is loaded
     * for the old type. Fetching completes before the rebuild emits, and the flush runs last.
     */
    suspend fun switchTradingTool(tradingTool: Config.TradingTool) {
        scheduleDealsListUpdate()
        resetDeals()
        tradingType = tradingTool.toTradingType(accountTypeManager.currentAccountType)
        dealsStorage.reset()
        fetchDeals()
        updateDealsListFlow()
        notifyDealsChanged()
        emitDealsListFlow()
    }


    fun getDealsFlow(): SharedFlow<DealsResult> {
        return dealsFlow
    }

    fun scheduleDealsListUpdate() {
        dealsListUpdater.schedule()
    }

    fun emitDealsListFlow() {
        dealsListUpdater.flush()
    }

    /**
     * The reload runs for the current trading type and completes before the list is rebuilt and
     * emitted.
     */
    suspend fun reloadDeals() {
        dealsRepository.reload(tradingType)
        updateDealsListFlow()
    }

    fun stopDealsSync() {
        dealsRepository.stopSync()
    }

}
