/*
 * Counts deals whose type is "real" and adds that count to a repository, and triggers a repository
 * refresh whose API and request failures go to Reporter instead of the caller. The nested Factory
 * builds a counter from a DependencyProvider on each invoke.
 */
package app.deals.prediction

import app.cookies.ApiError
import app.cookies.RequestException
import app.core.functional.Provider
import app.core.inject.DependencyProvider
import Diagnostics.Reporter
import com.lorremex.trading.data.types.deal.BinDeal

class CompletedRealDealsCounter constructor(
    private val completedRealDealsCountRepository: CompletedRealDealsCountRepository
) {
    class Factory private constructor(
        private val completedRealDealsCountRepository: DependencyProvider<CompletedRealDealsCountRepository>
    ) : Provider<CompletedRealDealsCounter> {
        override fun invoke(): CompletedRealDealsCounter = newInstance(completedRealDealsCountRepository.invoke())

        companion object {
            @JvmStatic
            fun newInstance(
                completedRealDealsCountRepository: CompletedRealDealsCountRepository
            ) = CompletedRealDealsCounter(completedRealDealsCountRepository)

            @JvmStatic
            fun create(
                completedRealDealsCountRepository: DependencyProvider<CompletedRealDealsCountRepository>
            ): Provider<CompletedRealDealsCounter> = Factory(completedRealDealsCountRepository)
        }
    }

    fun countRealDeals(deals: List<BinDeal>) {
        // Only an exact, case-sensitive match on "real" counts: for three deals typed real, demo,
        // real the count is 2, and an empty list still passes 0 to the repository.
        val realDealsCount = deals.filter { it.dealType == "real" }.size
        completedRealDealsCountRepository.addCompletedRealDeals(realDealsCount)
    }

    // Refresh failures are reported rather than propagated to the caller.
    suspend fun refreshCompletedRealDealsCount() {
        try {
            completedRealDealsCountRepository.refreshCompletedRealDealsCount()
        } catch (e: ApiError) {
            Reporter.report(CountRefreshException(e))
        } catch (e: RequestException) {
            Reporter.report(CountRefreshException(e))
        }
    }

    /**
     * Wrapping keeps the original error as the cause, so both failure kinds reach Reporter under
     * one local type.
     */
    private class CountRefreshException(cause: Throwable) : Throwable(cause)
}
