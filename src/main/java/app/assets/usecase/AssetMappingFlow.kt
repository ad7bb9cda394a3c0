/*
 * Turns each sorted list from the source flow into DRT asset items for one account, building every
 * item with the mapper and status checker that AssetOverviewFlow exposes.
 */
package app.assets.usecase

import app.cache2.DrtAssetSortingItem
import app.cfd.asset.DrtAssetItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every sorted item of the source flow to a DRT asset item for the given account.
class AssetMappingFlow(
    private val source: Flow<List<DrtAssetSortingItem>>,
    private val overview: AssetOverviewFlow,
    private val account: String
) : Flow<List<DrtAssetItem>> {

    /**
     * Every collection starts a new collection of the source, so the mapping is repeated for each
     * collector and no result is cached.
     */
    override suspend fun collect(collector: FlowCollector<List<DrtAssetItem>>) {
        source.collect(object : FlowCollector<List<DrtAssetSortingItem>> {
            override suspend fun emit(value: List<DrtAssetSortingItem>) {
                // map keeps the list order, so the upstream sort carries through, and an empty
                // list is emitted as an empty list.
                collector.emit(value.map {
                    // isReady is read at emission time, so a change in the checker shows only when
                    // the source next emits.
                    overview.assetsMapper.buildDrtItem(
                        asset = it.asset,
                        userStatus = it.userStatus,
                        account = account,
                        isFavorite = it.isFavorite,
                        tradingStartTimeString = it.tradingStartTimeString,
                        isPaymentRateForVipVisible = overview.statusesAvailabilityUseCase.isReady
                    )
                })
            }
        })
    }
}
