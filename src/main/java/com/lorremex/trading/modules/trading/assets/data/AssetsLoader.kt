package com.lorremex.trading.modules.trading.assets.data

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.asset.AssetData
import net.ellazo.client.await
import tracking.RequestTracker as AppLoadingLogger

/** Fetches the trading assets from the backend; the request shows in the start's request log. */
class AssetsLoader(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: AppLoadingLogger,
) {

    suspend fun load(): List<AssetData> =
        apiServiceProvider.tradingApi.getAssets().await(appLoadingLogger).data.assets
}
