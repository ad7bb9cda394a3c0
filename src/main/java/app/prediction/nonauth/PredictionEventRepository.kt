/*
 * Fetches prediction events from the unauthorized predictions API service and returns the list
 * held in the response's data field.
 */
package app.prediction.nonauth

import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.PredictionEventDataResponse
import com.lorremex.trading.data.types.PredictionEventData
import net.ellazo.client.await

class PredictionEventRepository(
    private val apiServiceProvider: TradingApiServices,
) {
    /**
     * Suspends at await until getEvents responds, reads the body as PredictionEventDataResponse,
     * then returns only its data list.
     */
    suspend fun fetchPredictions(): List<PredictionEventData> =
        apiServiceProvider
            .unauthorizedPredictionsApiService
            .getEvents()
            .await<PredictionEventDataResponse>()
            .data
}
