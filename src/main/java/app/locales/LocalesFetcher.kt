/*
 * Fetches the locale list from the API service, awaiting the call with the request tracker and
 * returning only the response's data.
 */
package app.locales

import tracking.RequestTracker
import app.cookies.TradingApiServices
import net.ellazo.client.await

class LocalesFetcher(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: RequestTracker
) {
    open suspend fun fetchLocales() = apiServiceProvider.apiService.getLocales().await(appLoadingLogger).data
}
