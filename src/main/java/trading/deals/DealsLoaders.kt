package trading.deals

import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.coroutineScope
import trading.income.DealsIncomeRepository

/**
 * Loads the user's open deals of every trading type from the backend into each type's cache, and
 * hands their rics to the income repository, as the open-deals repository asks at its start. A
 * load empties each cache before refilling it, so its listeners hear when it has ended.
 */
class DealsLoaders(
    private val dealsLoaders: Map<TradingType, DealCache<out Deal>>,
    private val dealsIncomeRepository: DealsIncomeRepository,
) {
    private val listeners = CopyOnWriteArraySet<() -> Unit>()

    suspend fun loadPelsaTia(): Unit = coroutineScope {
        dealsLoaders.values.forEach { loader ->
            loader.loadAllDeals(this).forEach { dealsIncomeRepository.addRic(it.assetRic) }
        }
        listeners.forEach { it() }
    }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }
}
