package app.prediction.nonauth

import app.cookies.ApiServices
import com.lorremex.trading.data.rest.api.response.PredictionEventDataResponse
import com.lorremex.trading.data.types.PredictionEventData
import network.awaitBody

class PredictionEventRepository(
    private val apiServiceProvider: ApiServices.TradingApiServices,
) {
    /**
     * Calls the unauthorized predictions service, so no sign-in is needed; callers get only the
     * response's data list.
     */
    suspend fun fetchPredictions(): List<PredictionEventData> =
        apiServiceProvider
            .unauthorizedPredictionsApiService
            .getPredictionEvents()
            .awaitBody<PredictionEventDataResponse>()
            .data
}
