/*
 * Routes each trading type's history requests to the loader registered for it in the injected map,
 * with one first-page call and one next-page call per type. Paging state is kept inside each
 * loader, so whichever loader a type maps to decides where its next page continues from. BIN and
 * TOURNAMENT both return BoDealsResponse but are looked up under separate keys.
 */
package history.deals

import CyveRio.BoDealsRemoteSource
import com.lorremex.trading.data.rest.api.response.BoDealsResponse
import com.lorremex.trading.data.rest.api.response.CfdDealsResponse
import com.lorremex.trading.data.rest.api.response.RoDealsResponse
import com.lorremex.trading.data.types.deal.TradingType

class HistoryDealsRepository(
    private val historyDealsLoaders: Map<TradingType, HistoryDealsLoader<*>>,
) {

    suspend fun loadCfdDeals(): CfdDealsResponse? {
        // getValue throws NoSuchElementException if the map has no CFD entry. The loader's generic
        // result type is inferred from this function's declared return type.
        return historyDealsLoaders.getValue(TradingType.CFD).loadHistory()
    }

    suspend fun loadCfdNextPage(): CfdDealsResponse? {
        return historyDealsLoaders.getValue(TradingType.CFD).loadNextPage()
    }

    suspend fun loadDrtDeals(): RoDealsResponse? {
        return historyDealsLoaders.getValue(TradingType.DRT).loadHistory()
    }

    suspend fun loadDrtNextPage(): RoDealsResponse? {
        return historyDealsLoaders.getValue(TradingType.DRT).loadNextPage()
    }

    suspend fun loadBinDeals(): BoDealsResponse? {
        return historyDealsLoaders.getValue(TradingType.BIN).loadHistory()
    }

    suspend fun loadBinNextPage(): BoDealsResponse? {
        return historyDealsLoaders.getValue(TradingType.BIN).loadNextPage()
    }

    suspend fun loadTournamentDeals(): BoDealsResponse? {
        return historyDealsLoaders.getValue(TradingType.TOURNAMENT).loadHistory()
    }

    suspend fun loadTournamentNextPage(): BoDealsResponse? {
        return historyDealsLoaders.getValue(TradingType.TOURNAMENT).loadNextPage()
    }

    /**
     * Throws ClassCastException unless the BIN loader is a BoDealsRemoteSource.
     */
    suspend fun loadCompletedDemoDeals(limit: Int): BoDealsResponse? {
        // Unlike the other calls, this one passes a caller-chosen limit directly to the BIN loader
        // instead of going through loadHistory or loadNextPage.
        return (historyDealsLoaders.getValue(TradingType.BIN) as BoDealsRemoteSource)
            .fetchCompletedDemoDeals(limit)
    }
}
