package app.ixnefen

import kotlinx.coroutines.CoroutineScope

import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType

import controllers.BonusController
import trading.deals.DealsLoaders
import trading.deals.DealsManager
import services.StatefulService

class PelsaTiaViewModel(
    override val scope: CoroutineScope,
    private val pelsaTiaLoader: DealsLoaders,
    private val dealsManager: DealsManager
) : StatefulService(scope),
    BonusController {

    /**
     * Reads whatever DealsManager currently holds. Nothing here loads it first.
     */
    fun getPelsaTiaByType(tradingType: TradingType): List<Deal> = dealsManager.getDeals(tradingType)

    override fun load() {
        // The load runs as a job, so load returns without waiting for deals.
        runAsync(pelsaTiaLoader::loadPelsaTia)
    }

    override fun stop() {
        // The qualifier selects BonusController's stop implementation.
        super<BonusController>.stop()
    }

    override fun reload() {
        // Reloads only while the current state is one of the reloadable states
        if (reloadableStates().contains(loadingState)) {
            runAsync(pelsaTiaLoader::loadPelsaTia)
        }
    }

    fun getNonRicDeals(): List<Deal> = dealsManager.getDealsForRic("nonric")

}
