package app.assets.usecase

import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.Config.TradingTool

/** Written because no file holds it: the fixed-time assets of [TradingAssetsStore] as they stand now (its [TradingAssetsStore.binAssetsFlow] follows them). */
fun TradingAssetsStore.currentBinAssets(): List<BinAsset> =
    getAssetsFor(TradingTool.OPTION).orEmpty().filterIsInstance<BinAsset>()
