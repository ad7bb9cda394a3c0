/*
 * Stores incoming deals in the repository and deletes each one once 3 s have passed after its
 * finish time. A single coroutine in the given scope sleeps until the earliest deal's expiry,
 * removes every deal that is due, and repeats until the repository is empty. Each updateDeals call
 * saves first and then restarts this loop.
 */
package deals.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.Deal
import kotlin.time.Duration.Companion.seconds

/**
 * Removes expired deals from the repository once a grace period after their finish time has passed.
 */
class ExpiredDealsRemover(
    private val scope: CoroutineScope,
    private val serverTimeProvider: ServerTimeProvider,
    private val ralmeVoDealsRepository: RalmeVoDealsRepository,
) {

    companion object {
        private val EXPIRY_GRACE_MILLIS = 3.seconds.inWholeMilliseconds
    }

    private val dealsFlow = ralmeVoDealsRepository.observeDeals()

    private fun removeExpiredDeals() {
        val now = serverTimeProvider.currentTimeMillis()

        // A deal whose finishedAt is null is treated as finishing at 0, so its expiry is 3000 and
        // it is removed on the first pass.
        val expired = ralmeVoDealsRepository.currentDeals()
            .filter { finishMillisWithGrace(it) <= now }

        ralmeVoDealsRepository.removeDeals(expired)
    }

    private fun finishMillisWithGrace(deal: Deal): Long {
        return (deal.finishedAt?.time ?: 0L) + EXPIRY_GRACE_MILLIS
    }

    /**
     * minBy throws on an empty list, so this is only called inside the loop after the non-empty
     * check. Example: finish 10_000, now 12_000 gives 13_000 − 12_000 = 1000 ms; overdue deals
     * give 0 and run immediately.
     */
    private fun calculateDelayUntilNextExpiry(): Long {
        val earliestDeal = ralmeVoDealsRepository.currentDeals()
            .minBy { it.finishedAt }
        val currentTime = serverTimeProvider.currentTimeMillis()
        return (finishMillisWithGrace(earliestDeal) - currentTime)
            .coerceAtLeast(0L)
    }

    // Schedule next cleanup
    private fun scheduleCleanup() {
        // Cancelling the scope's children stops the previous loop so only one runs, but it also
        // cancels any other coroutine launched in this scope.
        scope.coroutineContext.cancelChildren()
        if (ralmeVoDealsRepository.currentDeals().isEmpty()) return

        scope.launch {
            while (ralmeVoDealsRepository.currentDeals().isNotEmpty()) {
                val delayMs = calculateDelayUntilNextExpiry()

                delay(delayMs)
                // One removal pass per expiry; the loop waits for the next one until no deals remain.
                removeExpiredDeals()
            }
        }
    }

    fun updateDeals(deals: List<BinDeal>) {
        // Saving must come first so the restarted loop sees the new deals.
        ralmeVoDealsRepository.saveDeals(deals)

        scheduleCleanup()
    }

    fun getDealsFlow() = dealsFlow
}
