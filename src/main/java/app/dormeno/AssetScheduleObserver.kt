/*
 * Emits the sorted asset list for an account type, then keeps reloading and re-emitting it each
 * time the trading schedule helper reports a wait until an open.
 */
package app.dormeno

import app.assets.usecase.AssetListInteractor
import app.cache2.BinAssetSortingItem
import app.money.TradingSchedule
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive

class AssetScheduleObserver(
    private val binAssetsUseCase: AssetListInteractor,
    private val assetScheduleHelper: TradingSchedule
) {

    fun observeSchedules(
        accountType: String
    ): Flow<List<BinAssetSortingItem>> {
        // When the source emits a new list, transformLatest cancels the previous block's waiting
        // loop, so only the newest list's schedules drive reloads.
        return binAssetsUseCase.loadSortedAssets(accountType).transformLatest { list ->
            emit(list)

            collectScheduleUpdates(accountType, list)
        }
    }

    // Waits until the next schedule change, then reloads and re-emits the asset list.
    private suspend fun FlowCollector<List<BinAssetSortingItem>>.collectScheduleUpdates(
        accountType: String,
        initialList: List<BinAssetSortingItem>
    ) {
        var currentList = initialList
        var currentSchedules = currentList.map { it.asset.schedule }

        while (currentCoroutineContext().isActive) {
            val delayDuration = assetScheduleHelper.millisUntilOpen(currentSchedules)
            // A null wait ends the loop; after that, only upstream emissions reach collectors.
            if (delayDuration == null) break

            delay(delayDuration)

            // first() takes a single snapshot rather than a second long-lived collection.
            currentList = binAssetsUseCase.loadSortedAssets(accountType).first()
            emit(currentList)
            // The next wait is computed from the reloaded list's schedules.
            currentSchedules = currentList.map { it.asset.schedule }
        }
    }
}
