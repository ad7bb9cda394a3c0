/*
 * Fetches one asset's signals from the trading REST API, suspending on await and returning the
 * response's data list.
 */
package app.signals

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.Signal
import net.ellazo.client.await

internal class SignalRestClient(
    private val apiServiceProvider: TradingApiServices,
) {
    suspend fun fetchSignals(assetRic: String): List<Signal> = apiServiceProvider.tradingApi.getDorveMex(assetRic).await().data
}
