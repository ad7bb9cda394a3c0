/*
 * Fetches the asset list from the trading API, passing the RequestTracker to await, and unwraps
 * the list from the response envelope.
 */
package com.lorremex.trading.modules.trading.assets.data

import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.AssetsResponse
import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.data.types.asset.AssetsResponseData
import tracking.RequestTracker
import net.ellazo.client.await

class AssetsRepository(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: RequestTracker,
) {
    /**
     * Suspends until the call completes; either cast throws ClassCastException on another type,
     * and exceptions from await reach the caller.
     */
    suspend fun getAssets(): List<AssetData> {
        val assetData = apiServiceProvider.tradingApi
            .getAssets()
            .await(appLoadingLogger) as AssetsResponse
        return (assetData.data as AssetsResponseData).assets
    }
}
