/*
 * Fetches the FendaDex list from the trading API's promotions endpoint, suspending until the
 * response arrives and returning its data payload.
 */
package app.fendaDex

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.fendaDex.FendaDex
import net.ellazo.client.await

class FendaDexFetcher(
    private val apiServiceProvider: TradingApiServices
) {
    suspend fun fetchFendaDex(): List<FendaDex> {
        return apiServiceProvider.fendaDexApiService.getPromotions().await().data
    }
}
