/*
 * Turns the stream of scheduled assets for the current account type into a stream of offer lists.
 * Data passes through three chained wrapper flows: AssetFilterFlow drops ineligible items,
 * BinAssetFlow unwraps each item to its asset, and AvailableAssetFlow expands the assets into
 * offers. The result skips repeated equal lists and is shared in the given scope with the last
 * list replayed.
 */
package app.dormeno

import accounts.AccountManager
import app.cache2.BinAssetSortingItem
import app.flow2.whileSubscribed
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.deal.Trend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn

class DormeNoAssetSource(
    private val scope: CoroutineScope,
    private val accountTypeManager: AccountManager,
    private val scheduledAssetsUseCase: AssetScheduleObserver,
    private val dormeNoAssetAvailabilityUseCase: DormeNoAssetFilter
) {

    // Follows the current account type, keeps only available assets and expands them into offers.
    fun availableAssets(
        trends: Set<Trend>,
        dormeNoTimeframes: Set<DormeNoTimeframe>
    ): Flow<List<DormeNoOffer>> {
        // flatMapLatest cancels the schedule observation for the old account type as soon as a new
        // one arrives. Each call to availableAssets builds and shares a separate pipeline.
        return AssetFilterFlow(
            accountTypeManager.getCurrentTypeFlow().flatMapLatest { scheduledAssetsUseCase.observeSchedules(it) }
        ).let { BinAssetFlow(it) }.let {
            AvailableAssetFlow(
                it,
                trends,
                dormeNoTimeframes
            )
        }.distinctUntilChanged().shareIn(scope, whileSubscribed(), replay = 1)
    }

    // One offer per asset, timeframe and trend.
    private fun buildAssets(
        binAssets: List<BinAsset>,
        trends: Set<Trend>,
        dormeNoTimeframes: Set<DormeNoTimeframe>
    ): List<DormeNoOffer> {
        // The order is asset, then timeframe, then trend. For example, 2 assets, 3 timeframes and
        // 2 trends give 12 offers, starting with asset 1 and timeframe 1 for each trend. An empty
        // trend or timeframe set yields an empty list.
        return binAssets.flatMap { binAsset ->
            dormeNoTimeframes.flatMap { timeframe ->
                buildList {
                    trends.forEach { trend ->
                        add(
                            DormeNoOffer(
                                binAsset,
                                trend = trend,
                                dormeNoTimeframe = timeframe
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole offer list on every upstream emission. It is inner because it calls
     * buildAssets.
     */
    private inner class AvailableAssetFlow(
        private val binAssetFlow: Flow<List<BinAsset>>,
        private val trends: Set<Trend>,
        private val dormeNoTimeframes: Set<DormeNoTimeframe>
    ) : Flow<List<DormeNoOffer>> {

        override suspend fun collect(collector: FlowCollector<List<DormeNoOffer>>) {
            binAssetFlow.collect {
                collector.emit(
                    buildAssets(
                        it,
                        trends = trends,
                        dormeNoTimeframes = dormeNoTimeframes
                    )
                )
            }
        }
    }

    /**
     * Keeps the list order and size and drops only the sorting wrapper.
     */
    private class BinAssetFlow(private val assetFilterFlow: Flow<List<BinAssetSortingItem>>) :
        Flow<List<BinAsset>> {
        override suspend fun collect(collector: FlowCollector<List<BinAsset>>) {
            assetFilterFlow.collect { list ->
                collector.emit(list.map { it.asset })
            }
        }
    }

    private inner class AssetFilterFlow(private val lookupFlow: Flow<List<BinAssetSortingItem>>) :
        Flow<List<BinAssetSortingItem>> {
        override suspend fun collect(collector: FlowCollector<List<BinAssetSortingItem>>) {
            // An upstream list that is filtered down to nothing is still emitted, as an empty
            // list.
            lookupFlow.collect {
                collector.emit(it.filter(dormeNoAssetAvailabilityUseCase::isEligible))
            }
        }
    }
}
