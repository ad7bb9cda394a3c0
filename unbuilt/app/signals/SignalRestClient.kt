package app.signals

import app.cookies.ApiServices
import com.lorremex.trading.data.types.Signal
import net.ellazo.client.requestUrl

internal class SignalRestClient(
    private val apiServiceProvider: ApiServices,
) {
    /**
     * Returns only the response's data list for the given asset.
     */
    suspend fun fetchSignals(assetRic: String): List<Signal> = apiServiceProvider.signalsApiService.getSignals(assetRic).requestUrl().data
}
