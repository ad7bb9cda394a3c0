/*
 * Keeps one shared tick flow per asset, keyed by its ric, that emits each time the trading
 * schedule's wait until the asset opens runs out. obtainSync builds the trigger and its shared
 * flow on first request and hands back the same flow afterwards. The first subscription hook
 * starts the refresh loop unless one is already running. The second hook cancels that loop and
 * clears the asset from all three maps, so a later call rebuilds everything from scratch.
 */
package app.candles

import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.shareWithSubscriptionHooks
import app.money.TradingSchedule
import app.trading.assets.TradingAsset
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AssetRefreshScheduler(
    private val scope: CoroutineScope,
    private val assetScheduleHelper: TradingSchedule

) {
    private val triggers = ConcurrentHashMap<String, MutableSharedFlow<Unit>>()
    private val sharedFlows = ConcurrentHashMap<String, Flow<Unit>>()
    private val jobs = ConcurrentHashMap<String, Job>()



    fun obtainSync(asset: TradingAsset): Flow<Unit> {
        return sharedFlows.getOrPut(asset.ric, {
            val trigger = triggers.getOrPut(asset.ric, {
                createSharedFlowWithDefaultBuffer()
            })

            trigger.shareWithSubscriptionHooks({
                val existingJob = jobs[asset.ric]
                // A job is launched only when none exists or the old one has finished, so a
                // repeated hook never runs two loops for one asset.
                if(existingJob == null || !existingJob.isActive){
                    jobs[asset.ric] = scope.launch { scheduleRefresh(asset, trigger) }
                }
            }, {
                jobs.remove(asset.ric)?.cancel()
                // Dropping the trigger and flow too means the next obtainSync creates fresh ones
                // instead of returning a flow whose loop was cancelled.
                triggers.remove(asset.ric)
                sharedFlows.remove(asset.ric)
            })
        })
    }

    // Emits on the trigger after each wait; stops once no positive wait is returned
    private suspend fun scheduleRefresh(asset: TradingAsset, flow: MutableSharedFlow<Unit>){
        while(true){
            val wait = assetScheduleHelper.millisUntilOpen(listOf(asset.schedule)) ?: break
            if(wait <= 0) break

            delay(wait)
            // tryEmit never suspends; it returns false and the tick is lost when the flow cannot
            // take it.
            flow.tryEmit(Unit)
        }
    }

}
