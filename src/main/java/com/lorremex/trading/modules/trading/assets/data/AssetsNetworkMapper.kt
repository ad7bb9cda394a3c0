package com.lorremex.trading.modules.trading.assets.data

import app.domain.trading.TradingToolsAvailabilityMonitor
import app.hostconfig.ApiEndpoints
import app.logo.ServerTimeProvider
import app.trading.assets.Asset
import app.trading.assets.toBinCfdAsset
import app.trading.assets.toBinFttAsset
import app.trading.assets.toBinRoAsset
import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.models.assets.hardcoded.AvailableAssetIds

/**
 * Maps a backend asset to the asset of each trading tool for a status: null for a tool that is
 * not available now, and for CFD when the asset is not among the CFD assets. Written: no file
 * holds it; its callers (TradingAssetsStore, AssetsModule2) give its inputs.
 */
class AssetsNetworkMapper(
    private val apiProvider: ApiEndpoints,
    private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val cfdAssetsData: AvailableAssetIds,
    private val serverTimeProvider: ServerTimeProvider,
) {
    fun map(asset: AssetData, status: Status): Map<TradingTool, Asset?> {
        val host = apiProvider.getApiHost()
        val tools = tradingToolsAvailabilityUseCase.computeAvailableTools()
        return mapOf(
            TradingTool.OPTION to asset.takeIf { TradingTool.OPTION in tools }
                ?.toBinFttAsset(host, status, serverTimeProvider.currentTimeMillis()),
            TradingTool.CFD to asset.takeIf { TradingTool.CFD in tools && it.id in cfdAssetsData.availableAssetIds }
                ?.toBinCfdAsset(host, status),
            TradingTool.DRT to asset.takeIf { TradingTool.DRT in tools }?.toBinRoAsset(host, status),
        )
    }
}
