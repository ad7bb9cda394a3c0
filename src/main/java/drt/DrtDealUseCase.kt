package drt

import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.TradingType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import trading.deals.DealsManager

/**
 * The trader's open DRT deal, if any: one runs at a time, so the trade panel opens no other while
 * it is open. Follows the deals manager as deals open and close.
 */
class DrtDealUseCase(private val dealsManager: DealsManager) {

    val drtDeal: DrtDeal? get() = dealsManager.getDeals<DrtDeal>(TradingType.DRT).firstOrNull()

    fun observeDeal(): Flow<DrtDeal?> = callbackFlow {
        val listener = object : DealsManager.DealsListener<DrtDeal> {
            override fun onRicDeals(ric: String, deals: List<DrtDeal>) {
                trySend(drtDeal)
            }

            override fun onDeal(deal: DrtDeal) {
                trySend(drtDeal)
            }

            override fun onErrors(errors: List<Error>?) = Unit
        }
        dealsManager.addListener(listener, TradingType.DRT)
        send(drtDeal)
        awaitClose { dealsManager.removeListener(listener, TradingType.DRT) }
    }.distinctUntilChanged()
}
