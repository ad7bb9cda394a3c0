/*
 * Watches the asset stream and, for each list, keeps the assets that carry personal payment rates
 * and finds the earliest switch time across all their rate windows. It then waits until half a
 * second past that time by server clock and asks the repository to update those assets. start
 * launches this in the injected scope, and stop cancels that scope.
 */
package app.trading.paymentrate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.modules.trading.assets.data.AssetRepository

class PaymentRateScheduler(
    private val scope: CoroutineScope,
    private val serverTimeProvider: ServerTimeProvider,
    private val assetsRepository: AssetRepository,
) {

    companion object

    fun start() {
        startCollectingRates()
    }

    fun stop() {
        // Cancels the whole context of the injected scope, so every coroutine in it stops, not
        // only the collector launched by start.
        scope.coroutineContext.cancel()
    }

    private fun startCollectingRates() {
        scope.launch {
            val assetsFlow = assetsRepository.assetsFlow

            // collectLatest cancels a pending wait when a new asset list arrives, so the schedule
            // is recomputed from the newest list.
            assetsFlow.collectLatest getActiveAssets@{ assets ->
                val activeAssets = filterAssetsWithRates(assets = assets ?: emptyList())

                val nextTimeMs = computeEarliestSwitchTime(activeAssets) ?: return@getActiveAssets

                val now = serverTimeProvider.currentTimeMs()

                // Wait until shortly after the next rate switch, then refresh the assets
                val delayMs = (nextTimeMs - now) + 500L

                // A switch time already past gives a delay under 500 ms or a non-positive one,
                // which returns at once.
                delay(delayMs)

                assetsRepository.updateAssets(activeAssets)
            }
        }
    }

    private fun filterAssetsWithRates(assets: List<AssetData>): List<AssetData> {
        return assets.filter { it.personalUserPaymentRates != null }
    }

    private fun computeEarliestSwitchTime(assets: List<AssetData>): Long? {
        val now = serverTimeProvider.currentTimeMs()

        val assetRates = assets.mapNotNull { asset ->
            asset.personalUserPaymentRates
        }

        return assetRates
            .flatten()
            .fold(null as Long?) { soonest, rate ->
                val next = rate.nextSwitchTimeMs(now)
                // Keeps the smallest switch time: switches 3000 and 1500 leave 1500, and an empty
                // list leaves null.
                if (soonest == null || soonest > next) next else soonest
            }
    }
}
