package app.assets.usecase

import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.Config.TradingTool
import kotlinx.coroutines.flow.Flow

/** Written because no file holds them: the fixed-time assets of [TradingAssetsStore], as a flow and as they stand now. */
fun TradingAssetsStore.observeBinAssets(): Flow<List<BinAsset>> = binAssetsFlow

fun TradingAssetsStore.currentBinAssets(): List<BinAsset> =
    getAssetsFor(TradingTool.OPTION).orEmpty().filterIsInstance<BinAsset>()
