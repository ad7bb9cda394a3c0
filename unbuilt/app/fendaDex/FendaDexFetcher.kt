package app.fendaDex

import app.api.TradingApiServiceProvider
import com.lorremex.trading.data.types.fendaDex.FendaDex
import net.ellazo.client.requestUrl

class FendaDexFetcher(
    private val apiServiceProvider: TradingApiServiceProvider
) {
    suspend fun fetchFendaDex(): List<FendaDex> {
        // Returns only the response's data list of wheels, which may hold several entries.
        return requestUrl(apiServiceProvider.fendaDexApiService.fetchWheels()).data
    }
}
