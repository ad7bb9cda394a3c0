/*
 * Builds a map from trading tool to the assets shown for the user's status, recomputed when the
 * raw asset list, the system status groups or the user's status change, and shared eagerly in the
 * given scope. mapAssetsByTradingTool derives each map: it keeps assets with active payment rates,
 * maps them per tool and appends inherited option entries. Per-tool flows read from that map. Only
 * after startCollecting is called are consecutive maps compared, with removed and changed assets
 * pushed into two replaying shared flows.
 */
package app.assets.usecase

import app.flow2.createSharedFlowWithReplay
import app.flow2.pairwise
import app.status.StatusStore
import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.data.types.asset.getFttPaymentRatesForStatus
import com.lorremex.trading.data.types.asset.getRoPaymentRatesForStatus
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.firstOrNull
import com.lorremex.trading.modules.trading.assets.data.AssetRepository
import com.lorremex.trading.modules.trading.assets.data.AssetsNetworkMapper
import app.trading.assets.AssetStatusLoader
import app.trading.assets.AssetStatusLoader.AssetByStatuses as AssetByStatus
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.status.toStatusGroups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TradingAssetsStore(
    statusUseCase: StatusStore,
    private val assetsRepository: AssetRepository,
    private val scope: CoroutineScope,
    private val assetsByStatusesRepository: AssetStatusLoader,
    private val assetsNetworkMapper: AssetsNetworkMapper
) {

    /**
     * combine emits only after all three sources have a value, so until then the value is the
     * empty map.
     */
    val assetsByTool = combine(
        assetsRepository.assetsFlow.filterNotNull().distinctUntilChanged(),
        statusUseCase.statusSystemFlow.filterNotNull().map { it.toStatusGroups() }.distinctUntilChanged(),
        statusUseCase.userStatusFlow.filterNotNull().distinctUntilChanged(),
        ::mapAssetsByTradingTool
    ).stateIn(
        scope,
        SharingStarted.Eagerly,
        emptyMap()
    )

    /** The option tool's assets, with each change of the assets by tool. */
    val binAssetsFlow: Flow<List<BinAsset>> = observeAssets(TradingTool.OPTION).map { it.filterIsInstance<BinAsset>() }

    /**
     * Receives assets that are new or changed since the previous map. The replay is sized to the
     * number of tools.
     */
    private val prevOptionsState: MutableSharedFlow<Asset> = createSharedFlowWithReplay(toolCount)
    val assetsByToolFlow: Flow<Asset> = prevOptionsState
    /**
     * Receives assets that disappeared since the previous map, with the same replay size.
     */
    private val optionAssetsState: MutableSharedFlow<Asset> = createSharedFlowWithReplay(toolCount)
    val optionAssetsFlow: Flow<Asset> = optionAssetsState

    private var collectJob: Job? = null
    val assetsByToolValue: Map<TradingTool, List<Asset>>
        get() = assetsByTool.value

    fun startCollecting() {
        // Cancelling the earlier job stops a second call from emitting each change twice.
        collectJob?.cancel()
        collectJob = scope.launch {
            // When prev is null, nothing is emitted, so the first map only sets the baseline.
            assetsByTool.pairwise().collect { (prev, curr) ->
                prev?.emitOptionChanges(curr)
            }
        }
    }

    /** One tool's assets, with each change of the assets by tool. */
    fun observeAssets(tradingTool: TradingTool): Flow<List<Asset>> =
        assetsByTool.map { it[tradingTool].orEmpty() }.distinctUntilChanged()

    /** Loads the assets from the backend again (the asset tabs' view model, as it starts). */
    fun refresh() = assetsRepository.refreshAssets()

    /**
     * Gives null for a tool missing from the map, whereas observeAssets gives an empty list.
     */
    fun getAssetsFor(tradingTool: TradingTool): List<Asset>? {
        return assetsByToolValue[tradingTool]
    }

    // Per trading tool: emits assets missing from [curr] first, then assets that are new or changed in [curr].
    private suspend fun Map<TradingTool, List<Asset>>.emitOptionChanges(curr: Map<TradingTool, List<Asset>>) {
        // Tools outside tradingToolValues are never compared.
        for (tool in TradingTool.tradingToolValues) {
            val prevAssets = get(tool) ?: emptyList()
            val currAssets = curr[tool] ?: emptyList()

            // Assets are matched by ric. When a ric appears twice, associateBy keeps the last one.
            // For example, prev [A, B] and curr [B', C] give removed A, and changed B' (when it
            // differs from B) and C.
            val currMap = currAssets.associateBy { it.ric }
            val prevMap = prevAssets.associateBy { it.ric }

            val removedAssets = prevAssets.filter { it.ric !in currMap }
            val changedAssets = currAssets.filter { prevMap[it.ric] != it }

            removedAssets.forEach { optionAssetsState.emit(it) }
            changedAssets.forEach { prevOptionsState.emit(it) }
        }
    }

    // For assets not yet listed, adds the first active entry of a status above the current one.
    private fun addInheritedOptions(
        tradingAssets: List<Asset>,
        inheritedAssets: List<AssetByStatus>,
        currentStatus: Status
    ): List<Asset> {
        // Rics already listed are skipped, so an inherited entry never duplicates a listed asset.
        val existingRics = tradingAssets.map { it.ric }.toSet()
        // For each remaining ric, picks the first active entry whose status compares above
        // currentStatus. A ric with no such entry is dropped.
        val inheriteds = inheritedAssets
            .filterNot { it.ric in existingRics }
            .mapNotNull { assets ->
                assets.getAssetByStatuses().values
                    .firstOrNull { statusOption -> statusOption.isActive && statusOption.status.compareTo(currentStatus) > 0 }

            }
        return tradingAssets + inheriteds
    }

    private fun AssetData.hasActivePaymentRates(status: Status): Boolean {
        // One active rate kind, FTT or RO, is enough to keep the asset.
        return getFttPaymentRatesForStatus(status).isActive || getRoPaymentRatesForStatus(status).isActive
    }

    private fun mapAssetsByTradingTool(assets: List<AssetData>, statuses: List<Status>, userStatus: UserStatus): Map<TradingTool, List<Asset>> {
        // Must run before assetByStatuses is read below, so that the inherited entries come from
        // these same inputs.
        assetsByStatusesRepository.refreshAssets(assets, statuses)
        // Falls back from the user's status to the free group and then to the first status. An
        // empty statuses list makes first() throw.
        val currentStatus = statuses.firstOrNull(userStatus.name) ?: statuses.firstOrNull(Status.FREE_STATUS_GROUP) ?: statuses.first()

        // Each asset maps to tool and asset pairs. Pairs with a null asset are dropped, and the
        // rest are grouped by tool.
        return assets.asSequence().filter { asset -> asset.hasActivePaymentRates(currentStatus) }.map { assetsNetworkMapper.map(it, currentStatus) }.flatMap {
            it.toList()
        }.mapNotNull { (tool, asset) -> asset?.let { tool to it } }.groupBy({ it.first }, { it.second })
            .let { stringListMap ->
                val inheritedAssets = assetsByStatusesRepository.assetByStatuses

                // The added pair replaces the OPTION entry, so OPTION is present even when no
                // asset maps to it.
                stringListMap +
                        (TradingTool.OPTION to addInheritedOptions(
                            stringListMap[TradingTool.OPTION] ?: emptyList(),
                            inheritedAssets,
                            currentStatus
                        ))
            }
    }

    companion object {
        /**
         * Used as the replay count of both shared flows.
         */
        private val toolCount = TradingTool.tradingToolValues.size
    }

}
